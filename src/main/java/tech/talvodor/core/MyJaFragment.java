package tech.talvodor.core;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

/** The user space screen; viewPager holds its pages (page 1 is the favourites). */
public class MyJaFragment extends Fragment {
    public ViewPager viewPager;
}
