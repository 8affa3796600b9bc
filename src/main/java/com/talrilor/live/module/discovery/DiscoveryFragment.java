package com.talrilor.live.module.discovery;

import androidx.fragment.app.Fragment;

// 发现页
public class DiscoveryFragment extends Fragment
{
}
