/* Stand-in for the Baidu SDK's order (billing is not rebuilt here): it keeps what is set. */
package com.baidu.platformsdk;

public class PayOrderInfo {
	public String cooperatorOrderSerial;
	public String productName;
	public long totalPriceCent;
	public int ratio;
	public String extInfo;

	public void setCooperatorOrderSerial(String cooperatorOrderSerial) {
		this.cooperatorOrderSerial = cooperatorOrderSerial;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setTotalPriceCent(long totalPriceCent) {
		this.totalPriceCent = totalPriceCent;
	}

	public void setRatio(int ratio) {
		this.ratio = ratio;
	}

	public void setExtInfo(String extInfo) {
		this.extInfo = extInfo;
	}
}
