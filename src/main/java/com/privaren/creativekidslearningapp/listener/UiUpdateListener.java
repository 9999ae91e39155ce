/*
 * Callback that delivers a list of ChapterWiseVideoTopicLtp models along with three title strings
 * and a clicked flag to the implementer.
 */
package com.privaren.creativekidslearningapp.listener;

import com.privaren.creativekidslearningapp.models.chapter_wise_video_topic_ltp.ChapterWiseVideoTopicLtp;

import java.util.List;

public interface UiUpdateListener extends BaseUIListener {
    void success(List<ChapterWiseVideoTopicLtp> chapterWiseVideoTopicLtp, String title, String chapterTitle,String subTitle,boolean isCLIcked);
}
