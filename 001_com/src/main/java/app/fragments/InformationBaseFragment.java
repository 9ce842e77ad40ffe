package app.fragments;

import app.fragment.BaseLifecycleFragment;

public class InformationBaseFragment extends BaseLifecycleFragment
{
}
