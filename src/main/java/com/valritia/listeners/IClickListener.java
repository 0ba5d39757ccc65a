/*
 * Callback that reports a tapped view together with its position index.
 */
package com.valritia.listeners;

import android.view.View;

public interface IClickListener {
    public void onClick(View view, int position);
}
