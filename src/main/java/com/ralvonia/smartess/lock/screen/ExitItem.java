/*
 * Models one app link entry (name, package and icon string) and keeps two static, process-wide
 * lists of entries, front_link_data and Exit_link_data. Getters return the live lists and setters
 * replace them outright.
 */
package com.ralvonia.smartess.lock.screen;

import java.util.ArrayList;

public class ExitItem {
	
	public static class AllLinkData {
		/**
		 * The fields start as empty strings, so the getters return null only after a setter has
		 * been given null.
		 */
		String AppName="";
		String PkgName="";
		String AppIcon="";
		
		/**
		 * setLinkData swaps the reference, so code still holding the old list does not see the new
		 * one, while any change to the list returned by a getter is seen by every caller.
		 */
		public static ArrayList<AllLinkData> front_link_data = new ArrayList<AllLinkData>();
		public static ArrayList<AllLinkData> Exit_link_data = new ArrayList<AllLinkData>();
		
		public static  ArrayList<AllLinkData> getLinkData(){
			return front_link_data;
		}
		public static  ArrayList<AllLinkData> getAllLinkData(){
			return Exit_link_data;
		}
		public static void setLinkData(ArrayList<AllLinkData> data){
			front_link_data = data;
		}
		public static void setAllLinkData(ArrayList<AllLinkData> data){
			Exit_link_data = data;
		}
		public String getAppIcon() {
			return AppIcon;
		}
		public String getAppName() {
			return AppName;
		}
		public String getPkgName() {
			return PkgName;
		}
		public void setAppIcon(String appIcon) {
			AppIcon = appIcon;
		}
		public void setAppName(String appName) {
			AppName = appName;
		}
		public void setPkgName(String pkgName) {
			PkgName = pkgName;
		}
	}

}
