// Stand-in for the B4A runtime's SpinnerWrapper, written for this app from its callers and Android's documented API:
// a Spinner of strings that shows its items in the text colour, text size and colour set on it, and raises
// eventName_itemclick(position, value) when the user picks an item, not when the code sets SelectedIndex.
package anywheresoftware.b4a.objects;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class SpinnerWrapper extends ViewWrapper<Spinner> {
	private ArrayAdapter<String> adapter;
	private int textColor = Color.BLACK;
	private float textSize = 16;
	private int color = Color.TRANSPARENT;
	private int selected;

	public void Initialize(BA ba, String eventName) {
		Spinner spinner = new Spinner(ba.context, Spinner.MODE_DIALOG);
		adapter = new ArrayAdapter<String>(ba.context, android.R.layout.simple_spinner_item) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				return style(super.getView(position, convertView, parent));
			}

			@Override
			public View getDropDownView(int position, View convertView, ViewGroup parent) {
				return style(super.getDropDownView(position, convertView, parent));
			}
		};
		spinner.setAdapter(adapter);
		init(ba, eventName, spinner);
		String event = eventName.toLowerCase(BA.cul) + "_itemclick";
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (position == selected)
					return;
				selected = position;
				ba.raiseEvent(spinner, event, position, adapter.getItem(position));
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	private View style(View item) {
		TextView text = (TextView) item;
		text.setTextColor(textColor);
		text.setTextSize(textSize);
		text.setBackgroundColor(color);
		return item;
	}

	public void Add(String item) {
		adapter.add(item);
	}

	public void Clear() {
		adapter.clear();
	}

	public String GetItem(int index) {
		return adapter.getItem(index);
	}

	public int getSize() {
		return adapter.getCount();
	}

	public int getSelectedIndex() {
		return getObject().getSelectedItemPosition();
	}

	public void setSelectedIndex(int index) {
		selected = index;
		getObject().setSelection(index);
	}

	public void setTextColor(int color) {
		textColor = color;
	}

	public void setTextSize(float size) {
		textSize = size;
	}

	/** The colour behind the items. */
	@Override
	public void setColor(int color) {
		this.color = color;
	}
}
