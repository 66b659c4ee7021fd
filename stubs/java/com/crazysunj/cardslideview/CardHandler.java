// Stand-in for CardSlideView's CardHandler (a library no registry serves): makes the view of one card.
package com.crazysunj.cardslideview;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface CardHandler<T> extends Serializable {
    View onBind(Context context, T data, int position, int mode);
}
