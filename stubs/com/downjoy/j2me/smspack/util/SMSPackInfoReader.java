package com.downjoy.j2me.smspack.util;

/**
 * 替身: 当乐 (Downjoy) 短信计费包 SMSPackInfoReader, 原库不可得, 计费不重建。
 * 只由传入的参数组成计费信息, 不联网, 不记任何购买。
 */
public class SMSPackInfoReader {

	/**
	 * @param gameId 游戏编号
	 * @param code 计费点
	 * @param channel 渠道号 (bf_dl_config.ini 第一项)
	 * @param subChannel 子渠道号 (bf_dl_config.ini 第二项)
	 * @param price 单条信息费 (元)
	 */
	public static SMSPackInfoVO getSMSPackInfo(String gameId, String code,
			String channel, String subChannel, String price) {
		SMSPackInfoVO vo = new SMSPackInfoVO();
		vo.unitPrice = Integer.parseInt(price);
		vo.feeNum = gameId + code;
		vo.feeContent = gameId + code + channel + subChannel;
		vo.title = "计费代码:" + vo.feeContent;
		return vo;
	}
}
