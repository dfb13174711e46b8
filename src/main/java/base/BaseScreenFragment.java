package base;

/**
 * Hilt base of FaqsAnswerFragment (see BaseFragment).
 */
public abstract class BaseScreenFragment extends BaseFragment {
}
