// Stand-in for com.custom.tab.AbstractTabActivity, the third-party base of DictionaryActivity: an
// AppCompatActivity that adds nothing the app calls.
package com.custom.tab;

import androidx.appcompat.app.AppCompatActivity;

public abstract class AbstractTabActivity extends AppCompatActivity {
}
