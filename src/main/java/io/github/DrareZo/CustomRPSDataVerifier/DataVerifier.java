package io.github.DrareZo.CustomRPSDataVerifier;

import java.util.ArrayList;
import java.util.List;

/**
 * errorCode holds the message from the last check that failed; a passing check leaves the previous
 * message in place.
 */
public abstract class DataVerifier 
{
	private String errorCode;
	
	/**
	 * Checks to see if a sum name has been listed more the once in the game code.<br>
	 * Example: (LexGuns/(Lex,gun-dit,gun-bit,lex)-(bit,gun-bit,lex)-(dit,gun,gun-dit)
	 * @param nameAndGameCode
	 * @return returns false if a sums name is listed more then once in the game.
	 */
	public boolean checkSumNameOnce(String nameAndGameCode)
	{
		// The first comma field of each sum is its name; each name is compared with the names seen
		// before it, e.g. "(G)/(a,b)-(a,c)" fails on the second "a".
		String[] sumCode = getGameValues(nameAndGameCode);
		List<String> names = new ArrayList<String>();
		
		for(String value : sumCode)
		{
			for(String name : names)
			{
				if(value.split(",")[0].equals(name))
				{
					errorCode = "Error " + name + " was found more then once in the game code."; 
					return false;
				}
			}
			
			names.add(value.split(",")[0]);
		}
		
		return true;
	}
	
	/**
	 * Checks to see if each value in the game has at least 2 values.<br>
	 * Example: (LexGuns/(Lex,gun-dit,gun-bit,lex)-(bit,gun-bit,lex)-(dit,gun,gun-dit)
	 * @param nameAndGameCode
	 * @return returns false if a sum in the game only has 1 value.
	 */
	public boolean checkNumberOfValues(String nameAndGameCode)
	{
		String[] sumCode = getGameValues(nameAndGameCode);
		
		for(String value : sumCode)
		{
			// split drops trailing empty strings, so "(a,)" counts as one value and fails.
			if(value.split(",").length < 2)
			{
				errorCode = "The sum with the name '" + value.split(",")[0] + "' must have more then one value in it.";
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * Checks to see if a sums name is also listed has one of it's values.<br>
	 * Example: (LexGuns/(Lex,gun-dit,gun-bit,Lex)-(bit,gun-bit,lex)-(dit,gun,gun-dit)
	 * @param nameAndGameCode
	 * @return If a sums name is in it's list of values, it will return false.
	 */
	public boolean checkIsSumNameListedAsValue(String nameAndGameCode)
	{
		String[] sumCode = getGameValues(nameAndGameCode);
		
		for(String value : sumCode)
		{
			String[] values = value.split(",");
			// Starts at 1 because index 0 is the sum's own name; the comparison is case-sensitive,
			// so "Lex" and "lex" differ.
			for(int i = 1; i < values.length; i++)
			{
				if(values[0].equals(values[i]))
				{
					errorCode = "The sum '" + values[0] + "' has it's name as a value(" + values[i] + ") it can beat.";
					return false;
				}
			}
		}
		
		return true;
	}
	
	/**
	 * Checks to see if the name in the game code is not empty.<br>
	 * Example: (LexGuns/(Lex,gun-dit,gun-bit,lex)-(bit,gun-bit,lex)-(dit,gun,gun-dit)
	 * @param nameAndGameCode
	 * @return if the game name is empty it will return false.
	 */
	protected boolean checkTheGameName(String nameAndGameCode)
	{
		// Brackets are removed before splitting, so "()/(a,b)" gives an empty name.
		String gameName = nameAndGameCode.replace("(", "").replace(")", "").split("/")[0];
		
		if(gameName.equals(""))
		{
			errorCode = "The game name can't be empty";
			return false;
		}
		
		return true;
	}
	
	/**
	 * Case-sensitive: only "true" or "false" pass, unlike getBoolean.
	 */
	public boolean isTypeTrueOrFalse(String type)
	{	
		if(!type.equals("true") && !type.equals("false"))
		{
			errorCode = "CRPS Error: Type can only be set to true or false.";
			return false;
		}
		
		return true;
	}
	
	/**
	 * cheak to see if you game code is the best format of the game code.
	 * @param nameAndGameCode is the game code.
	 * @return if the game has a problem it will give back false.
	 */
	public boolean checkGameCodeFormat(String nameAndGameCode)
	{
		StringBuilder code = new StringBuilder();
		
		// Both outer brackets are required before the punctuation shape is checked.
		if(!nameAndGameCode.startsWith("(") || !nameAndGameCode.endsWith(")"))
		{
			errorCode = "The game code must start with '(' and wnd with ')'";
			return false;
		}
		
		// Reduces the code to its punctuation only, e.g. "(G)/(a,b,c)-(d,e)" becomes
		// "()/(,,)-(,)".
		for(int charNum = 0; charNum < nameAndGameCode.length(); charNum++)
		{
			if(nameAndGameCode.substring(charNum, charNum + 1).equals("("))
				code.append("(");
			
			if(nameAndGameCode.substring(charNum, charNum + 1).equals(")"))
				code.append(")");
			
			if(nameAndGameCode.substring(charNum, charNum + 1).equals("/"))
				code.append("/");
			
			if(nameAndGameCode.substring(charNum, charNum + 1).equals("-"))
				code.append("-");
			
			if(nameAndGameCode.substring(charNum, charNum + 1).equals(","))
				code.append(",");
		}
		
		String gameFormat = code.toString();
		
		if(!gameFormat.startsWith("()/"))
		{
			errorCode = "The game code doesn't have the right format!";
			return false;
		}

		char[] subCode = gameFormat.split("/")[1].toCharArray();

		// each sum must look like (,...) and sums are joined with '-'
		int subChar = 0;
		boolean hasLength = true;
		while(hasLength)
		{
			// Each sum needs at least "(,)", so fewer than three characters left means the sum is
			// cut short.
			if(subCode.length - subChar < 3)
			{
				errorCode = "The game code doesn't have the right number of characters!";
				return false;
			}

			if(subCode[subChar++] != '(')
			{
				errorCode = "Character at (" + (subChar - 1) + ",'" + subCode[subChar - 1] + "') doesn't match '('";
				return false;
			}
			
			if(subCode[subChar++] != ',')
			{
				errorCode = "Character at (" + (subChar - 1) + ",'" + subCode[subChar - 1] + "') doesn't match ','";
				return false;
			}
			
			// Extra commas are skipped, so a sum may list any number of values after its name.
			while(subCode[subChar] == ',')//skip ,,,,,,,,,,,,,,,,,,,
				subChar++;
			
			if(subCode[subChar++] != ')')
			{
				errorCode = "Character at (" + (subChar - 1) + ",'" + subCode[subChar - 1] + "') doesn't match ')'";
				return false;
			}
			
			// Sums must be joined by '-'; a trailing '-' leaves fewer than three characters and
			// fails on the next pass.
			if(subCode.length != subChar)
			{
				if(subCode[subChar++] != '-')
				{
					errorCode = "Character at (" + (subChar - 1) + ",'" + subCode[subChar - 1] + "') doesn't match '-'";
					return false;
				}
			}
			
			if(subCode.length == subChar)
				hasLength = false;
		}
		
		return true;
	}

	/**
	 * This will just split the game code and get the values in it.
	 * @param nameAndGameCode
	 * @return the sums listed in the game code.
	 */
	private String[] getGameValues(String nameAndGameCode)
	{
		// Needs a '/' in the input; runGameSettingsCheck makes sure of this by checking the format
		// first.
		String gameCode = nameAndGameCode.replace("(", "").replace(")", "").split("/")[1];
		return gameCode.split("-");
	}
	
	/**
	 * Runs all of the game setting checks in this parent class.
	 * @param value is the game setting ex: (Lex/(Lex,gun-dit,gun-bit,lex)-(bit,gun-bit,lex)-(dit,gun,gun-dit:))
	 * @return Returns true if no problems were found, if a problem was found it will return false.
	 */
	protected boolean runGameSettingsCheck(String value)
	{
		// The format check comes first because the later checks index the part after '/'. The
		// first failure stops the run, so errorCode describes that check.
		if(!checkGameCodeFormat(value))
			return false;
		
		if(!checkTheGameName(value))
			return false;
		
		if(!checkIsSumNameListedAsValue(value))
			return false;
		
		if(!checkSumNameOnce(value))
			return false;
		
		if(!checkNumberOfValues(value))
			return false;
		
		return true;
	}
	
	/**
	 * Gets the error code.
	 * @return string with the error code in it.
	 */
	protected String getErrorCode()
	{
		return errorCode;
	}

	/**
	 * Returns true if the value being block is true.
	 * @param value is can be any case, and will downscale the letters to lowercase.
	 * @return Boolean value.
	 */
	protected boolean getBoolean(String value)
	{
		// Any case of "true" gives true; every other text gives false.
		if(value.toLowerCase().equals("true"))
			return true;
		else
			return false;
	}

	public boolean isTypeDoubleValue(String value)
	{
		try
		{
			// Only parsing is tested, so "NaN" and "Infinity" pass.
			Double.parseDouble(value);
		}
		catch(NumberFormatException e)
		{
			errorCode = "CRPS Error: The value entered must be a double";
			return false;
		}
		return true;
	}
	
}
