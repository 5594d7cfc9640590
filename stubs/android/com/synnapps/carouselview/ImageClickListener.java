// Stand-in for com.synnapps.carouselview.ImageClickListener (CarouselView is not served here).
package com.synnapps.carouselview;

public interface ImageClickListener {
    void onClick(int position);
}
