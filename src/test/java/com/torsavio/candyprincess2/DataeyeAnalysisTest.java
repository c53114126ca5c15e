/*
 * Drives DataeyeAnalysis's gameplay calls without starting any activity and checks the DataEye log
 * in order. It covers level begin, complete and fail with reason "fail", relive and item use as
 * consumeInLevel with count 1, an empty reason and the level id, and the two download events.
 */
package com.torsavio.candyprincess2;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataeyeAnalysisTest
{
	@Test
	public void gameplayEventsReachDataEye()
	{
		DataeyeAnalysis.levelBegin("7");
		DataeyeAnalysis.levelEnd("7", true);
		DataeyeAnalysis.levelEnd("8", false);
		// Relive logs the item 钻石复活 of type 复活.
		DataeyeAnalysis.reliveInLevel("8");
		// Item code 02 logs 公主无敌 and 03 logs 狂暴攻击. Code 04 adds no log line, so the list holds
		// only three consumeInLevel entries.
		DataeyeAnalysis.useItemsInLevel("8", "02");
		DataeyeAnalysis.useItemsInLevel("8", "03");
		DataeyeAnalysis.useItemsInLevel("8", "04");
		DataeyeAnalysis.downloadingResouce();
		DataeyeAnalysis.downloadedResouce();
		assertEquals(List.of(
				"DCLevels.begin(7)",
				"DCLevels.complete(7)",
				"DCLevels.fail(8, fail)",
				"DCItem.consumeInLevel(钻石复活, 复活, 1, , 8)",
				"DCItem.consumeInLevel(公主无敌, 道具, 1, , 8)",
				"DCItem.consumeInLevel(狂暴攻击, 道具, 1, , 8)",
				"DCEvent.onEvent(开始下载资源)",
				"DCEvent.onEvent(下载资源完成)"), CandyPrincess2Test.logs("DataEye"));
	}
}
