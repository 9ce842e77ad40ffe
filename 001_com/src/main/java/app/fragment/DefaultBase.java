package app.fragment;

import app.framework.base.BaseFragment;

/**
 * Concrete subclass that adds no behaviour to BaseFragment.
 */
public class DefaultBase extends BaseFragment {

}
