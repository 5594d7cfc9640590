package com.selbera.live.utils;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThousandsTextWatcherTest {

    @Test
    public void regroupsWhileTyping() {
        EditText amount = new EditText(RuntimeEnvironment.getApplication());
        amount.addTextChangedListener(new ThousandsTextWatcher(amount));
        for (char digit : "1234567".toCharArray()) {
            amount.getText().insert(amount.getSelectionEnd(), String.valueOf(digit));
        }
        assertEquals("1,234,567", amount.getText().toString());
        assertEquals(9, amount.getSelectionEnd());
        amount.getText().delete(8, 9);
        assertEquals("123,456", amount.getText().toString());
    }
}
