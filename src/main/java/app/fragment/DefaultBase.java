/*
 * Concrete BaseFragment subclass that adds no fields or behaviour.
 */
package app.fragment;

import app.base.fragment.BaseFragment;

public class DefaultBase extends BaseFragment {

}
