/*
 * Ad kinds used to choose ad actions and, through name(), to build analytics event ids.
 */
package com.google.rope.api;

public enum  AdsType {
	Banner,
	Inter,
	Video,
	Native,
	All,
	InterVideo,
}
