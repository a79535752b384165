/*
 * Two command kinds whose toString gives the lowercase words game and unknown.
 */
package io.github.DrareZo.CustomRPSDataVerifier;

public enum ConfigCommandTypes 
{
	
	Game 
	{
		@Override
		public String toString() 
		{
			return "game";
		};
	},
	Unknown 
	{
		@Override
		public String toString() 
		{
			return "unknown";
		};
	};

}
