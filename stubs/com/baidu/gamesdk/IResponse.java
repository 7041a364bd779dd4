/* Stand-in for the Baidu game SDK's answer callback (the SDK is not rebuilt here). */
package com.baidu.gamesdk;

public interface IResponse<T> {
	void onResponse(int resultCode, String resultDesc, T extraData);
}
