package io.github.DrareZo.CustomRPSDataVerifier;

import io.github.DrareZo.CustomRPSSysyemData.CRPSProfileData;

/**
 * This is a class used to process string data of profiles loaded from profile config files.
 * The goal of this class is to build the CRPSProfileData as best it can. 
 */
public class FileDataProcessor extends DataVerifier
{
	/**
	 * A setting that fails its check is skipped and the profile keeps its earlier value; the
	 * reason is left only in errorCode.
	 */
	private CRPSProfileData data = new CRPSProfileData();
	
	protected void processGameSetting(String value)
	{
		if(runGameSettingsCheck(value))
			data.addGameSetting(value);
	}

	protected CRPSProfileData getCraftProfileData()
	{
		return data; 
	}

	public void processTimerSetting(String value)
	{
		// The value is already exactly "true" or "false" here.
		if(isTypeTrueOrFalse(value))
			data.setTimerSetting(Boolean.parseBoolean(value));
	}

	public void processLogSetting(String value)
	{
		if(isTypeTrueOrFalse(value))
			data.setIsLogging(Boolean.parseBoolean(value));
	}
	
	
}
