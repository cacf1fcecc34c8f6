package com.ixrotec.gushpush.fragments.buyer;

import androidx.fragment.app.Fragment;

public class BuyerUsedCouponsFragment extends Fragment {
}
