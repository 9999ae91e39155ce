/*
 * Single no-argument callback signalling that a quiz was added.
 */
package com.privaren.creativekidslearningapp.listener;

public interface QuizListener extends BaseUIListener {
    void quizAddedSuccess();
}
