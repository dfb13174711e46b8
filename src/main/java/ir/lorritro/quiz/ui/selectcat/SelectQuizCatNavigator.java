package ir.lorritro.quiz.ui.selectcat;

import ir.lorritro.quiz.ui.base.BaseNavigator;

/**
 * Declares nothing beyond BaseNavigator.
 */
public interface SelectQuizCatNavigator extends BaseNavigator {
}
