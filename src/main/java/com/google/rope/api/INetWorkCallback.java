/*
 * Callback that receives a network response body as a string.
 */
package com.google.rope.api;

public interface INetWorkCallback {
	 void onStringResponse(String result);
}
