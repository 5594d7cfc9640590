/*
 * Ordered tutorial steps, with TUTORIAL_NONE marking the finished state.
 */
package com.selbera.live.view.tutorial_view;

public enum TutorialPage {
    TUTORIAL_NONE, TUTORIAL_1, TUTORIAL_2, TUTORIAL_3, TUTORIAL_4
}
