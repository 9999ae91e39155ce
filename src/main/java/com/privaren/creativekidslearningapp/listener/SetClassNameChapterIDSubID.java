/*
 * Callback that passes subject name, chapter name and chapter id, all three as strings.
 */
package com.privaren.creativekidslearningapp.listener;

public interface SetClassNameChapterIDSubID extends BaseUIListener {
    void setClassNameChapterIdSubId(String subjectName, String chapterName, String chapterId );
}
