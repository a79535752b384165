package io.github.DrareZo.CustomRPSDataVerifier;

import io.github.DrareZo.CustomRPSSysyemData.CRPSProfileData;

import java.util.List;

public class ProcessFileData
{
	private List<String> options;
	private ConfigDataTypes dataType;
	/**
	 * One processor per instance, so profile data builds up across calls.
	 */
	private FileDataProcessor profileProcessor = new FileDataProcessor();
	
	public CRPSProfileData processXMLProfileConfig(List<String> data)
	{
		options = data;

		sortXMLConfigData();

		return profileProcessor.getCraftProfileData();
	}
	
	private void sortXMLConfigData()
	{
		// Lines are removed from the front of the caller's own list, which is empty afterwards.
		for(int i = options.size(); i > 0; i--)
		{
			String data = getDataFromLine(options.remove(0));
			
			// dataType is set as a side effect of getDataFromLine, so it must run first.
			switch(dataType)
			{
			case GameSetting:
				profileProcessor.processGameSetting(data);
				break;
			case Timer:
				profileProcessor.processTimerSetting(data);
				break;
			case Log:
				profileProcessor.processLogSetting(data);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Gets the data from the line. The format is "configName configData".
	 * @param line is the id name then a space and finally the data is listed at the end. 
	 * @return Returns the data that was listed with the ID name.
	 */
	private String getDataFromLine(String line)
	{
		// Only the second space-separated word is kept, so values containing spaces are cut; a
		// line with no value gives "".
		String[] configLineData = line.split(" ");
		String data;
		
		try
		{
			data = configLineData[1];
		}
		catch(Exception e)
		{
			data = "";
		}
		
		// The key is lowercased and must keep its colon, e.g. "Timer: true".
		String configName = configLineData[0].toLowerCase();
		
		getConfigType(configName);
		
		return data;
	}
	
	private void getConfigType(String configName)
	{
		if(configName.equals(ConfigDataTypes.GameSetting.toString()))
			dataType = ConfigDataTypes.GameSetting;
		else if(configName.equals(ConfigDataTypes.Timer.toString()))
			dataType = ConfigDataTypes.Timer;
		else if(configName.equals(ConfigDataTypes.Log.toString()))
			dataType = ConfigDataTypes.Log;
		else
			dataType = ConfigDataTypes.Unknown;
	}
	
}
