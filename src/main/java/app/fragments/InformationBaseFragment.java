/*
 * Adds no members, so it behaves exactly like BaseLifecycleFragment.
 */
package app.fragments;

import app.share.ui.BaseLifecycleFragment;

public class InformationBaseFragment extends BaseLifecycleFragment
{
}
