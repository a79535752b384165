package io.github.DrareZo.CustomRPSDataVerifier;

/**
 * toString gives the lowercase config key with its trailing colon, which ProcessFileData compares
 * against the first word of a line.
 */
public enum ConfigDataTypes 
{
	GameSetting
	{
		@Override
		public String toString() 
		{
			return "gamesetting:";
		};
	},
	Timer 
	{
		@Override
		public String toString() 
		{
			return "timer:";
		};
	},
	Log 
	{
		@Override
		public String toString() 
		{
			return "log:";
		};
	},
	//this will not get added as a config data item.
	Unknown 
	{
		@Override
		public String toString()
		{
			return "unknown:";
		};
	};
	
}
