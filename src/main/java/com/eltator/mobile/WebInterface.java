package com.eltator.mobile;

import android.app.Activity;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.eltator.game.sdk.TWPayParams;
import com.eltator.game.sdk.TWSDK;
import com.eltator.gamesdk.TwAPI;
import com.eltator.gamesdk.net.status.TwBaseInfo;

public class WebInterface {

	/**
	 * H5游戏支付
	 *
	 * @param buyNum
	 *            购买次数
	 * @param extension
	 *            扩展参数
	 * @param price
	 *            商品价格
	 * @param productId
	 *            h5商品id
	 * @param productName
	 *            h5商品名字
	 * @param productDesc
	 *            h5商品描述
	 * @param roleId
	 *            角色id
	 * @param roleLevel
	 *            角色等级
	 * @param roleName
	 *            角色名称
	 * @param serverId
	 *            区服id
	 * @param serverName
	 *            区服名称
	 * @param vip
	 *            vip等级
	 */
	@JavascriptInterface
	public void pay(String buyNum, String extension, String price, String productId,
					String productName, String productDesc, String roleId, String roleLevel,
					String roleName, String serverId, String serverName, String vip) {

		//测试log
		Log.i("twh5", "class twAnd method pay , buynumber = " + buyNum + " extension = " + extension
				+ " price = " + price + " productid = " + productId + " productname = " + productName
				+ " productdesc = " + productDesc + " roleid = " + roleId + " rolelevel = " + roleLevel
				+ " rolename = " + roleName + " serverid = " + serverId + " servername = " + serverName
				+ " vip = " + vip);

		// 配置支付参数
		TWPayParams eltatorPay = new TWPayParams();
		// Both values must be plain int text. Null, decimals such as "6.00", or values beyond int
		// range throw, and then no payment starts.
		try {
			eltatorPay.setPrice(Integer.valueOf(price));

			eltatorPay.setBuyNum(Integer.valueOf(buyNum));// 购买次数
		} catch (NumberFormatException e) {
			Log.e("twh5","pay params--  price , BuyNum  -- error!!!");
			return;
		}
		eltatorPay.setRoleLevel(roleLevel);// 角色等级
		eltatorPay.setServerId(serverId);// 服务器id
		eltatorPay.setServerName(serverName);// 服务器名
		eltatorPay.setExtension(extension);//cp 侧订单
		eltatorPay.setProductId(productId);// H5商品ID
		eltatorPay.setProductName(productName);//H5 商品名称
		eltatorPay.setProductDesc(productDesc);// H5商品描述
		eltatorPay.setRoleId(roleId);// 游戏角色id
		eltatorPay.setRoleName(roleName);// 游戏角色名
		eltatorPay.setVip(vip);// vip

		// gContext must hold an Activity when this runs, or the cast throws.
		TwAPI.getInstance().pay((Activity) TwBaseInfo.gContext, eltatorPay);

	}

	@JavascriptInterface
	public void switchUser() {
		//H5注销游戏
		Log.i("twh5", "game logout");
		// Logout is given the TWSDK context, not the gContext used by pay.
		TwAPI.getInstance().logout(TWSDK.getInstance().getContext());
	}
}
