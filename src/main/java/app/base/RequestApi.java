package app.base;

import base.BaseFragment;

/**
 * Hilt base of the support Login fragment (see base.BaseFragment).
 */
public abstract class RequestApi extends BaseFragment {
}
