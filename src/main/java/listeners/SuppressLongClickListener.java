package listeners;

import android.view.View;

public class SuppressLongClickListener implements View.OnLongClickListener {

    @Override
    public boolean onLongClick(View view) {
        //consumed: no selection or menu
        return true;
    }
}
