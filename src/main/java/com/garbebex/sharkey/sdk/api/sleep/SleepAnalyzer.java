/*
 * Finds sleep periods in a series of activity samples taken every five minutes and turns them into
 * times and deep and light sleep totals. detectSleepSegments reads each byte as an unsigned level
 * from 0 to 255 and returns start and end sample indices for each accepted segment.
 * fillSleepDetails then reads the bean's own raw data with those indices, so they must come from
 * the same array the bean returns, or its loops can run past the end. A segment starts where a
 * window's average activity is low and ends at a sustained burst of activity or at the end of the
 * data.
 */
package com.garbebex.sharkey.sdk.api.sleep;

import com.garbebex.sharkey.utils.TimeUtils;
import com.garbebex.sharkey.sdk.api.sleep.bean.SleepDataBean;
import com.garbebex.sharkey.sdk.api.sleep.bean.SleepDetailBean;
import com.garbebex.sharkey.sdk.api.sleep.bean.SleepIndex;

import java.util.ArrayList;
import java.util.List;

/**
 * 睡眠数据分析工具
 */
public class SleepAnalyzer {

	/**
	 * 睡眠状态：清醒态
	 */
	public static final int FLAG_AWAKE = 0;

	/**
	 * 睡眠状态：睡眠态
	 */
	public static final int FLAG_SLEEP = 1;

	/**
	 * 经验值：睡眠判别的最小无效数据值
	 */
	private static final int SLEEP_RULE_MIN_ZERO_VALUE = 0;

	/**
	 * 第一步开始睡眠判别
	 */
	private static final int SLEEP_RULE_DAYTIME_WINDOW = 6;

	/**
	 * 第一步开始睡眠判别
	 */
	private static final int SLEEP_RULE_MAX_AVG_ACTIVITY = 5;

	/**
	 * 第四步剔除：睡眠数据长度极值
	 */
	private static final float SLEEP_LEN_MAX_SHORT = 12 * 12;

	/**
	 * 第四步剔除：睡眠数据全是深睡的比例
	 */
	private static final float SLEEP_LEN_DEEP_RATIO_STRICT = 0.95f;

	/**
	 * 第四步剔除：睡眠数据一般的无效数据的比例
	 */
	private static final float SLEEP_LEN_DEEP_RATIO = 0.8f;

	/**
	 * 睡眠原始数据的采样分钟数
	 */
	private static final int SLEEP_ORIGIN_MINUTES = 5;

	/**
	 * 睡眠数据分析的单位粒度，以分钟为单位。
	 */
	private static final int SLEEP_DETAIL_MINUTES = 5;

	/**
	 * 睡眠数据分析第三步：白天
	 */
	private static final int SLEEP_DAY_START_TIME = 7;

	/**
	 * 睡眠数据分析第三步：晚上
	 */
	private static final int SLEEP_DAY_END_TIME = 20;

	/**
	 * 睡眠数据分析第三步：用于判别是否开始睡眠的窗口大小
	 */
	private static final int SLEEP_DAY_AVG_WINDON_SIZE = SLEEP_RULE_DAYTIME_WINDOW * 2;
	/**
	 * At night the entry window is 6 samples, and in the daytime hours it is twice that, so
	 * falling asleep in the daytime needs a longer quiet stretch.
	 */
	private static final int SLEEP_NIGHT_AVG_WINDON_SIZE = SLEEP_RULE_DAYTIME_WINDOW;

	/**
	 * 高于这个值的认为是清醒态数据，停止睡眠。
	 */
	private static final int SLEEP_STOP_VALUE = 50;

	/**
	 * 直接停止睡眠的活跃度门限
	 */
	private static final int SLEEP_STOP_ACT_VALUE = 150;

	/**
	 * 计算持续活跃度的元素个数
	 */
	private static final int SLEEP_STOP_WINDON_SIZE = 3;

	/**
	 * 睡眠数据拆分使用手环全天数据，进行第一步处理：判别睡眠时间段。
	 * 
	 * @param beginMinutes
	 *            数据的起始分钟数
	 * @param actives
	 *            睡眠活跃度数据
	 * @param idx
	 *            为0时使用更严格的比例和更长的长度上限进行剔除
	 * @return 睡眠时间段的起止索引列表
	 */
	public static List<SleepIndex> detectSleepSegments(int beginMinutes,
													   byte[] actives, int idx) {

		List<SleepIndex> listSleepIndexs = new ArrayList<SleepIndex>();
		// The index moves forward by one for a rejected start, or jumps to the exit point after a
		// segment, so no sample starts two segments.
		for (int i = 0; i < actives.length; ) {

			// 如果单个原始活跃度元素值大于一定的门限，则进入下次循环
			if ((actives[i] & 0xff) > SLEEP_RULE_MAX_AVG_ACTIVITY) {
				i++;
				continue;
			}

			// The hour of sample i is taken from beginMinutes plus 5 minutes per sample; hours 7
			// through 20 inclusive count as daytime.
			int hour = Integer.valueOf(TimeUtils.formatMinutes(beginMinutes + (i * SLEEP_ORIGIN_MINUTES), "HH"));
			int timeWindowLen = ((hour >= SLEEP_DAY_START_TIME && hour <= SLEEP_DAY_END_TIME)
					? SLEEP_DAY_AVG_WINDON_SIZE : SLEEP_NIGHT_AVG_WINDON_SIZE);
			// 要校验的数据长度在原始长度内
			if (actives.length - i < timeWindowLen) {
				break;
			}

			// 判别睡眠，计算窗口内的平均值
			int sum = 0;
			// The average uses integer division, so a sum of 71 over a 12-sample window gives 5,
			// which still counts as quiet.
			for (int j = i; j < i + timeWindowLen; j++) {
				sum += actives[j] & 0xff;
			}

			/**
			 * 满足算法规则
			 */
			if ((sum / timeWindowLen) <= SLEEP_RULE_MAX_AVG_ACTIVITY) {

				// 当满足窗口平均值入睡之后开始寻找退出睡眠的位置
				int end = 0;
				int sleepEnd = 0;
				boolean found = false;
				// The search for an exit starts just after the entry window. Example: a spike of
				// 200 at index 20 followed by two more 200s averages 200, which is above 150, so
				// sleepEnd is 19 and scanning resumes at 23.
				for (end = i + timeWindowLen; end < actives.length; end++) {

					// 当检测到某个点之后
					if ((actives[end] & 0xff) > SLEEP_STOP_VALUE) {
						// 检测多个临五分钟活跃度的平均值
						if (actives.length - end >= SLEEP_STOP_WINDON_SIZE) {
							sum = 0;
							for (int j = end; j < end + SLEEP_STOP_WINDON_SIZE; j++) {
								sum += actives[j] & 0xff;
							}
							if (sum / SLEEP_STOP_WINDON_SIZE > SLEEP_STOP_ACT_VALUE) {
								// 在这个位置退出睡眠，之后从活跃窗口后面继续判别
								sleepEnd = end - 1;
								end += SLEEP_STOP_WINDON_SIZE;
								found = true;
								break;
							}
						} else {
							// A spike with fewer than three samples after it cannot be averaged,
							// and it is treated as the data running out while still asleep.
							found = false;
							break;
						}
					}// if
				}// for

				if (!found) {
					// This branch is taken when the scan reached the end, or broke within the last
					// two samples; the segment then runs to the last sample. The resume index
					// lands within three samples of the end, which is fewer than any window, so
					// the outer loop ends without another segment.
					if ((end == actives.length - 1)
							|| (end == actives.length) || (end == actives.length - 2)) {
						// 数据结束时仍在睡眠，睡眠持续到最后一个数据
						end = end - 1;
						sleepEnd = actives.length - 1;
						found = true;
					} else {
						end = i + timeWindowLen;
					}
				}
				if (found) {
					// 找到本段睡眠数据，收集
					int len = (sleepEnd - i + 1);// 总时长

					int zeroLen = 0;
					// A value equal to 0 marks the samples that fillSleepDetails later counts as
					// deep sleep.
					for (int j = i; j < i + len; j++) {// 统计活跃度为0的数据个数
						if ((actives[j] & 0xff) == SLEEP_RULE_MIN_ZERO_VALUE) {
							zeroLen++;
						}
					}

					// 活跃度为0的数据比例过高或总时长过长时,不记录。
					float deepRatio = SLEEP_LEN_DEEP_RATIO;
					float durationLongMinutes = SLEEP_LEN_MAX_SHORT;
					if (idx == 0) {
						deepRatio = SLEEP_LEN_DEEP_RATIO_STRICT;
						durationLongMinutes = 720.0F;
					}
					// len is a count of samples. Example: 100 samples with 85 zeros gives a ratio
					// of 0.85, which is rejected at 0.8 but kept when idx is 0. The length cap is
					// 144 normally and 720 when idx is 0.
					if (((float) zeroLen / len) < deepRatio && len < durationLongMinutes) {
						SleepIndex sleepIndex = new SleepIndex();
						sleepIndex.startIndex = i;
						sleepIndex.endIndex = sleepEnd;
						listSleepIndexs.add(sleepIndex);
					}
				}

				// 从退出睡眠的位置继续判别
				i = end;

			} else {
				i++;
			}
		}
		return listSleepIndexs;
	}

	/**
	 * 填充睡眠细节
	 */
	public static SleepDataBean fillSleepDetails(SleepDataBean sleepDataBean,
												 List<SleepIndex> sleepIndexs) {
		// A null or empty list zeroes the three totals and leaves the bean's detail list unset.
		if (sleepIndexs != null && sleepIndexs.size() > 0) {

			byte[] actives = sleepDataBean.getRawData(); // 原始数据

			List<SleepDetailBean> sleepDetailBeans = new ArrayList<>();

			SleepDetailBean sleepDetailBean = null;
			int startMin = 0;
			int endMin = 0;
			int deep = 0;
			int shallow = 0;
			for (int i = 0; i < sleepIndexs.size(); i++) {

				SleepIndex sleepIndex = sleepIndexs.get(i);
				sleepDetailBean = new SleepDetailBean();

				// 根据数据结构解析
				startMin = TimeUtils.toMinutes(sleepDataBean.getStartMinutes())
						+ sleepIndex.startIndex * SLEEP_ORIGIN_MINUTES;
				// Adding one to endIndex makes the last sample count for its full 5 minutes.
				// Example: indices 10 to 19 give start plus 50 and end plus 100, which is 50
				// minutes for 10 samples.
				endMin = TimeUtils.toMinutes(sleepDataBean.getStartMinutes())
						+ (sleepIndex.endIndex + 1) * SLEEP_ORIGIN_MINUTES; // 结束时间进行一个单位时长补齐

				sleepDetailBean.setSleepStartMinutes(TimeUtils.fromMinutes(startMin));
				sleepDetailBean.setSleepEndMinutes(TimeUtils.fromMinutes(endMin));

				int deepSize = 0;
				int shallowSize = 0;
				for (int k = sleepIndex.startIndex; k <= sleepIndex.endIndex; k++) {
					// 根据标志为进行深度或浅度统计
					if ((actives[k] & 0xff) <= SLEEP_RULE_MIN_ZERO_VALUE) {
						deepSize++;
					} else {
						shallowSize++;
					}
				}

				int segmentDeep = deepSize * SLEEP_ORIGIN_MINUTES;

				// Each detail records only its deep minutes, while light minutes go only into the
				// bean-wide total.
				sleepDetailBean.setDeep(segmentDeep);

				sleepDetailBeans.add(sleepDetailBean);

				// 累计深睡和浅睡时长
				deep += segmentDeep;
				shallow += shallowSize * SLEEP_ORIGIN_MINUTES;
			}

			sleepDataBean.setDetailList(sleepDetailBeans);

			// 总睡眠和浅睡深度睡设置。
			sleepDataBean.setSleep_time_deep(deep);
			sleepDataBean.setSleep_time_light(shallow);
			// The total is the sum of deep and light minutes, which is 5 minutes for each sample
			// inside all segments.
			sleepDataBean.setSleep_time_total(deep + shallow);
		} else {
			sleepDataBean.setSleep_time_deep(0);
			sleepDataBean.setSleep_time_light(0);
			sleepDataBean.setSleep_time_total(0);
		}

		return sleepDataBean;
	}

}
