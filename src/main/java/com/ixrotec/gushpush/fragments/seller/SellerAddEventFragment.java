package com.ixrotec.gushpush.fragments.seller;

import androidx.fragment.app.Fragment;

public class SellerAddEventFragment extends Fragment {
}
