/*
 * A seek-bar listener that writes the bar's progress, plus one, into a TextView belonging to a
 * SearchDialog. getView returns that view only when StringUtils.getCount() is positive, and null
 * otherwise. onProgressChanged passes whatever getView returns to ProxyHelper.setText.
 */
package android.ext;

import JaldeRel.CompatHelper;
import JaldeRel.canvas.IntToString;

import android.app.ProxyHelper;
import android.widget.SeekBar;
import android.widget.TextView;

import app.crypto.StringUtils;

class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener {
	final SearchDialog outer;
	private final TextView view;

	SeekBarProgressListener(SearchDialog searchDialog, TextView textView)
	{
		this.outer = searchDialog;
		this.view = textView;
	}

	/**
	 * Casts its argument unchecked, so any object other than a SeekBarProgressListener throws
	 * ClassCastException when the count is positive.
	 */
	public static TextView getView(Object object)
	{
		if (StringUtils.getCount() > 0) {
			return ((SeekBarProgressListener) object).view;
		}
		return null;
	}

	@Override // android.widget.SeekBar.OnSeekBarChangeListener
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Adds one before formatting, so progress 0 is shown as 1 and progress 9 as 10.
		StringBuilder inputTxt = new StringBuilder();
		ProxyHelper.setText(getView(this), CompatHelper.valueOf(IntToString.valueOf(inputTxt, progress + 1)));
	}

	@Override // android.widget.SeekBar.OnSeekBarChangeListener
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override // android.widget.SeekBar.OnSeekBarChangeListener
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
