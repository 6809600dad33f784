// Stand-in for Android-PickerView's OptionsPickerView (the library is not served here): a dialog
// that lists the items from the selected option on; a tap picks one.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.List;

public class OptionsPickerView<T> {

    private final OptionsPickerBuilder builder;
    private List<T> items;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        this.builder = builder;
    }

    public void setPicker(List<T> items) {
        this.items = items;
    }

    public void show() {
        ListView listView = new ListView(builder.context);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(builder.context, android.R.layout.simple_list_item_single_choice, items));
        listView.setItemChecked(builder.selectOption, true);
        listView.setSelection(builder.selectOption);
        final AlertDialog dialog = new AlertDialog.Builder(builder.context).setView(listView).create();
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                builder.listener.onOptionsSelect(position, 0, 0, view);
            }
        });
        dialog.show();
    }
}
