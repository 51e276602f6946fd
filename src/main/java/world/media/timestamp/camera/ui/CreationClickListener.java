package world.media.timestamp.camera.ui;

import android.view.View;
import android.widget.AdapterView;

class CreationClickListener implements AdapterView.OnItemClickListener {
    final MyCreation creation;

    CreationClickListener(MyCreation c) {
        creation = c;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // selectedPosition is set before openItem, so later callbacks such as CreationAdListener
        // read the same position.
        creation.selectedPosition = position;
        creation.openItem(creation.selectedPosition);
    }
}
