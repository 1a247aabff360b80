/*
 * Runs one of several jobs, picked by kind, through the three phases onPreExecute, doInBackground
 * and onPostExecute inherited from AsyncOperation. Kind 0 saves a new dictionary word with its
 * grouped translations into DictionaryDb. Kind 1 fetches a country-specific content list and
 * downloads the files it names into the public Pictures, Music, Movies and Documents directories,
 * recording saved URLs in SharedPreferences. Kinds 2, 3 and any other value save a test score and
 * then remember the entered username. Both source and payload are cast differently per kind, so
 * the constructor used must match the kind the phases will assume.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.eltefen.hi.BackgroundWorker;
import com.eltefen.hi.DictionaryActivity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BackgroundTask extends AsyncOperation {

    // Selects which operation this task performs and how source/payload are read.
    public final int kind;
    /**
     * Its meaning depends on kind: the word being added for kind 0, the Context for kind 1, and
     * for the score kinds the username that onPreExecute reads from the screen. doInBackground
     * stores that username with the score, and onPostExecute later writes it to prefs.
     */
    public Object payload;
    /**
     * Cast per kind: DictionaryTask for 0, SharedPreferences for 1, DictionaryTestScreen for 2,
     * LetterSortController for 3, MultipleChoiceFragment for any other value.
     */
    public final Object source;

    /**
     * Download job (kind 1). The Context goes into payload and the preferences into source, which
     * is the reverse of what the other constructors store there.
     */
    public BackgroundTask(Context context, SharedPreferences prefs) {
        super();
        this.kind = 1;
        this.payload = context;
        this.source = prefs;
    }

    private void releaseState() {

    }

    private void clearState() {

    }

    /**
     * Used for the score kinds. The caller's n selects the screen type that source is cast to, and
     * payload stays null until onPreExecute fills it.
     */
    public BackgroundTask(BasePanel panel, int n) {
        super();
        this.kind = n;
        this.source = panel;
    }

    /**
     * Word-saving job (kind 0). The word becomes payload and the DictionaryTask supplies the
     * groups, key and activity.
     */
    public BackgroundTask(DictionaryTask task, String string) {
        super();
        this.kind = 0;
        this.source = task;
        this.payload = string;
    }

    @Override
    public final void doInBackground() {
        // Each branch catches every exception and only passes it to AppUtils.getStackTrace. A
        // failure therefore ends the background work for that kind silently, and the following
        // phase still has to cope with a partial result.
        switch (this.kind) {
            default: {
                MultipleChoiceFragment fragment = (MultipleChoiceFragment)this.source;
                try {
                    DictionaryDb db = fragment.activity.getDictionaryDb();
                    // Worked example: 7 correct and 3 wrong gives 7*100/10 = 70. Integer division
                    // truncates, so 2 of 3 gives 66. With both counts at zero the division throws
                    // ArithmeticException, the catch below takes it, and no score is stored.
                    int correct = fragment.correctCount;
                    // Stores the share of correct answers as an integer percentage
                    db.insertScore(correct * 100 / (correct + fragment.wrongCount), fragment.testTypeId, System.currentTimeMillis(), (String)this.payload);
                }
                catch (Exception e) {
                    AppUtils.getStackTrace(e);
                }
                return;
            }
            case 0: {
                String word = (String)this.payload;
                DictionaryTask task = (DictionaryTask)this.source;
                ArrayList<WordGroup> wordGroups = task.groups;
                String key = task.key;
                DictionaryActivity activity = task.activity;
                try {
                    List group;
                    JSONObject obj;
                    ArrayList<String> entries;
                    int i;
                    // First pass: turns each non-empty WordGroup into a JSON object built from its
                    // title and its entries. Each entry becomes a JSON array.
                    JSONArray words = new JSONArray();
                    for (int gi = 0; gi < wordGroups.size(); ++gi) {
                        WordGroup wgp = wordGroups.get(gi);
                        // Empty groups are dropped here, so they never get a row in the database.
                        if (wgp.entries.isEmpty()) continue;
                        String groupName = wgp.title;
                        JSONArray json = new JSONArray();
                        ArrayList<Object> wgpTrns = wgp.entries;
                        for (i = 0; i < wgpTrns.size(); ++i) {
                            // Each entry is a List. Element 0 is kept first and elements from 2
                            // onward follow, so [a, b, c, d] becomes [a, c, d].
                            group = (List)wgpTrns.get(i);
                            JSONArray jsonEntries = new JSONArray();
                            jsonEntries.put(group.get(0));
                            // The element at index 1 is not stored
                            for (int j = 2; j < group.size(); ++j) {
                                jsonEntries.put(group.get(j));
                            }
                            json.put(jsonEntries);
                        }
                        if (json.length() <= 0) continue;
                        obj = new JSONObject();
                        obj.put("", groupName);
                        obj.put("", json);
                        words.put(obj);
                    }
                    entries = new ArrayList<String>();
                    entries.add(word);
                    // Second pass: builds one row per group. Each row holds the group's numeric id
                    // followed by the id that insertOten returns for each of its entries.
                    JSONArray finalWordsArray = new JSONArray();
                    for (i = 0; i < words.length(); ++i) {
                        JSONObject groupObj = words.getJSONObject(i);
                        String groupName = groupObj.getString("");
                        // activity.extras must map the group name to an Integer. A missing name
                        // makes the unboxing throw, which abandons the whole save through the
                        // catch below, including rows already inserted with insertOten.
                        long groupId = ((Integer)activity.extras.get(groupName)).intValue();
                        JSONArray groupRow = new JSONArray();
                        groupRow.put(groupId);
                        JSONArray arr = groupObj.getJSONArray("");
                        for (int j = 0; j < arr.length(); ++j) {
                            JSONArray trnArray = arr.getJSONArray(j);
                            JSONArray json = new JSONArray();
                            // Index 0 becomes the insertOten key and the remaining strings are
                            // upper-cased into a JSON array. For example, [a, c, d] gives key "a"
                            // and data ["C","D"].
                            for (int k = 1; k < trnArray.length(); ++k) {
                                json.put(trnArray.getString(k).toUpperCase());
                            }
                            String trns = json.toString();
                            String groupEng = trnArray.getString(0);
                            // Every entry's index-0 string is collected behind the word itself,
                            // for insertOtherWords further down.
                            entries.add(groupEng);
                            DictionaryDb dictionaryDb = activity.getDictionaryDb();
                            String string = trnArray.getString(0);
                            // getBytes() uses the platform default charset. The return value of
                            // CryptoUtil.encode is not used; dataBytes itself is what gets stored.
                            byte[] dataBytes = trns.getBytes();
                            CryptoUtil.encode(dataBytes);
                            groupRow.put(dictionaryDb.insertOten(string, dataBytes));
                        }
                        finalWordsArray.put(groupRow);
                    }
                    // When overrideKey is set, the existing record for the word is updated.
                    // Otherwise a new Eng row is inserted for key, and its id links the new Other
                    // row.
                    if (finalWordsArray.length() > 0) {
                        String str = finalWordsArray.toString();
                        if (task.overrideKey != null) {
                            DictionaryDb dictionaryDb = activity.getDictionaryDb();
                            String string = task.overrideKey;
                            byte[] dataBytes = str.getBytes();
                            CryptoUtil.encode(dataBytes);
                            dictionaryDb.updateOther(dataBytes, string, word);
                        } else {
                            DictionaryDb dictionaryDb = activity.getDictionaryDb();
                            long l = activity.getDictionaryDb().insertEng(key);
                            byte[] dataBytes = str.getBytes();
                            CryptoUtil.encode(dataBytes);
                            dictionaryDb.insertOther(l, word, dataBytes);
                        }
                    } else if (task.overrideKey != null) {
                        activity.getDictionaryDb().updateOther(null, task.overrideKey, word);
                    } else {
                        activity.getDictionaryDb().insertOther(activity.getDictionaryDb().insertEng(key), word, null);
                    }
                    activity.getDictionaryDb().insertOtherWords(entries);
                    obj = new JSONObject();
                    obj.put("", word);
                    obj.put("", words);
                    // Records the word together with the first-pass group array under key, kept
                    // apart from the encoded rows above.
                    activity.getDictionaryDb().insertAdded(key, obj.toString());
                }
                catch (Exception e) {
                    AppUtils.getStackTrace(e);
                }
                return;
            }
            case 1: {
                Context context = (Context)this.payload;
                SharedPreferences prefs = (SharedPreferences)this.source;
                try {
                    // When no country is detected, no download happens, but the last-update time
                    // below is still written.
                    String country = BackgroundWorker.detectCountry(context);
                    if (country != null) {
                        JSONArray savedArray;
                        Locale locale = Locale.ENGLISH;
                        // The base URL comes from the system property content.download.url,
                        // falling back to the built-in address. The list file is the upper-cased
                        // country plus ".json"; for example "de" becomes ".../DE.json".
                        String string = System.getProperty("content.download.url", "https://content.example/downloadable/");
                        string = string.concat(country.toUpperCase() + ".json");
                        byte[] arrby = FileUtil.fetchBytes(string);
                        // The fetched bytes are passed to CryptoUtil.validate, then gunzipped and
                        // decoded as UTF-8 before JSON parsing.
                        CryptoUtil.validate(arrby);
                        arrby = AppUtils.gunzip(arrby);
                        String dlJson = new String(arrby, StandardCharsets.UTF_8);
                        JSONObject obj = new JSONObject(dlJson);
                        ArrayList<String> dlFiles = new ArrayList<String>();
                        // URLs saved on earlier runs are loaded into dlFiles. dlFiles then
                        // suppresses repeats both within and across the four category lists.
                        String saved = prefs.getString("KEY_SAVED_FILES", null);
                        if (saved != null) {
                            savedArray = new JSONArray(saved);
                            int n = 0;
                            while (n < savedArray.length()) {
                                dlFiles.add(savedArray.optString(n));
                                ++n;
                            }
                        } else {
                            savedArray = new JSONArray();
                        }
                        JSONArray pictures = obj.optJSONArray("");
                        JSONArray music = obj.optJSONArray("");
                        JSONArray movies = obj.optJSONArray("");
                        JSONArray documents = obj.optJSONArray("");
                        obj.optJSONArray("");
                        int n = 0;
                        String url;
                        // The four category loops are identical apart from the target directory.
                        // Entries that do not start with "http" are treated as relative and
                        // prefixed with the base URL.
                        if (pictures != null) {
                            n = 0;
                            while (n < pictures.length()) {
                                url = pictures.optString(n);
                                if (!url.startsWith("http")) {
                                    url = System.getProperty("content.download.url", "https://content.example/downloadable/").concat(url);
                                }
                                // The URL is added to dlFiles before the download, so a failed
                                // download is not retried later in this run. Because only
                                // successful downloads reach savedArray, a failed one is tried
                                // again on the next run.
                                if (!dlFiles.contains(url)) {
                                    dlFiles.add(url);
                                    String str = FileUtil.saveFile(url, Environment.DIRECTORY_PICTURES, context);
                                    if (str != null) {
                                        savedArray.put(url);
                                        // The list is committed after every successful file, so
                                        // files already saved stay recorded if a later step
                                        // throws.
                                        prefs.edit().putString("KEY_SAVED_FILES", savedArray.toString()).commit();
                                    }
                                }
                                ++n;
                            }
                        }
                        if (music != null) {
                            n = 0;
                            while (n < music.length()) {
                                url = music.optString(n);
                                if (!url.startsWith("http")) {
                                    url = System.getProperty("content.download.url", "https://content.example/downloadable/").concat(url);
                                }
                                if (!dlFiles.contains(url)) {
                                    dlFiles.add(url);
                                    String str = FileUtil.saveFile(url, Environment.DIRECTORY_MUSIC, context);
                                    if (str != null) {
                                        savedArray.put(url);
                                        prefs.edit().putString("KEY_SAVED_FILES", savedArray.toString()).commit();
                                    }
                                }
                                ++n;
                            }
                        }
                        if (movies != null) {
                            n = 0;
                            while (n < movies.length()) {
                                url = movies.optString(n);
                                if (!url.startsWith("http")) {
                                    url = System.getProperty("content.download.url", "https://content.example/downloadable/").concat(url);
                                }
                                if (!dlFiles.contains(url)) {
                                    dlFiles.add(url);
                                    String str = FileUtil.saveFile(url, Environment.DIRECTORY_MOVIES, context);
                                    if (str != null) {
                                        savedArray.put(url);
                                        prefs.edit().putString("KEY_SAVED_FILES", savedArray.toString()).commit();
                                    }
                                }
                                ++n;
                            }
                        }
                        if (documents != null) {
                            n = 0;
                            while (n < documents.length()) {
                                url = documents.optString(n);
                                if (!url.startsWith("http")) {
                                    url = System.getProperty("content.download.url", "https://content.example/downloadable/").concat(url);
                                }
                                if (!dlFiles.contains(url)) {
                                    dlFiles.add(url);
                                    String str = FileUtil.saveFile(url, Environment.DIRECTORY_DOCUMENTS, context);
                                    if (str != null) {
                                        savedArray.put(url);
                                        prefs.edit().putString("KEY_SAVED_FILES", savedArray.toString()).commit();
                                    }
                                }
                                ++n;
                            }
                        }
                    }
                    // Reached only when nothing above threw. On an exception, the catch skips this
                    // stamp, so the last-update time keeps its old value.
                    prefs.edit().putLong("KEY_LAST_UPDATE_TIME", System.currentTimeMillis()).commit();
                }
                catch (Exception e) {
                    AppUtils.getStackTrace(e);
                }
                return;
            }
            case 2: {
                DictionaryTestScreen fragment = (DictionaryTestScreen)this.source;
                try {
                    DictionaryDb db = fragment.dictionaryActivity.getDictionaryDb();
                    int correct = fragment.correctCount;
                    // Same percentage calculation as the default branch, with the counts and test
                    // id taken from DictionaryTestScreen.
                    db.insertScore(correct * 100 / (correct + fragment.wrongCount), fragment.testTypeId, System.currentTimeMillis(), (String)this.payload);
                }
                catch (Exception e) {
                    AppUtils.getStackTrace(e);
                }
                return;
            }
            case 3: {
                LetterSortController fragment = (LetterSortController)this.source;
                try {
                    DictionaryDb db = fragment.activity.getDictionaryDb();
                    int correct = fragment.correctCount;
                    // Same percentage calculation again, for LetterSortController.
                    db.insertScore(correct * 100 / (correct + fragment.wrongCount), fragment.testTypeId, System.currentTimeMillis(), (String)this.payload);
                }
                catch (Exception e) {
                    AppUtils.getStackTrace(e);
                }
                return;
            }
        }
    }

    @Override
    public final void onPostExecute() {
        // Runs after doInBackground for the same kind. For the score kinds it persists the
        // username whether or not the score insert succeeded.
        switch (this.kind) {
            default: {
                SharedPreferences prefs;
                BackgroundTask tsk;
                MultipleChoiceFragment fragment = (MultipleChoiceFragment)this.source;
                try {
                    prefs = fragment.getPrefs();
                    tsk = this;
                    // Saves the name captured in onPreExecute under KEY_USERNAME, then refreshes
                    // the screen and shows the "saved" dialog.
                    prefs.edit().putString("KEY_USERNAME", (String)tsk.payload).commit();
                    fragment.refreshView();
                    Context context = fragment.context;
                    AppUtils.showOkDialog(context, context.getString(StringRes.saved));
                }
                catch (Exception e) {
                    AppUtils.getStackTrace(e);
                }
                return;
            }
            case 0: {
                DictionaryTask task = (DictionaryTask)this.source;
                Context context = task.context;
                DictionaryActivity activity = task.activity;
                try {
                    // Marks the word as added, switches the flipper to child 1, clears the loading
                    // flag and shows a "done" dialog wired to ActionClickListener(0, this).
                    activity.markWordAdded();
                    task.flipper.setDisplayedChild(1);
                    task.loading = false;
                    ActionClickListener listener = new ActionClickListener(0, this);
                    AppUtils.showDialog(activity, context.getString(StringRes.done), context.getString(StringRes.ok), listener);
                }
                catch (Exception e) {
                    AppUtils.getStackTrace(e);
                }
                return;
            }
            case 1: {
                // The download job has no UI work after it finishes.
                return;
            }
            case 2: {
                SharedPreferences prefs;
                BackgroundTask tsk;
                DictionaryTestScreen fragment = (DictionaryTestScreen)this.source;
                try {
                    prefs = fragment.getPrefs();
                    tsk = this;
                    prefs.edit().putString("KEY_USERNAME", (String)tsk.payload).commit();
                    fragment.refreshView();
                    Context context = fragment.context;
                    AppUtils.showOkDialog(context, context.getString(StringRes.saved));
                }
                catch (Exception e) {
                    AppUtils.getStackTrace(e);
                }
                return;
            }
            case 3: {
                SharedPreferences prefs;
                BackgroundTask tsk;
                LetterSortController fragment = (LetterSortController)this.source;
                try {
                    prefs = fragment.getPrefs();
                    tsk = this;
                    prefs.edit().putString("KEY_USERNAME", (String)tsk.payload).commit();
                    fragment.refreshView();
                    Context context = fragment.context;
                    AppUtils.showOkDialog(context, context.getString(StringRes.saved));
                }
                catch (Exception e) {
                    AppUtils.getStackTrace(e);
                }
            }
        }
    }

    @Override
    public final void onPreExecute() {
        // Runs before doInBackground. It switches each screen's flipper to child 0 and, for the
        // score kinds, copies the name field into payload.
        switch (this.kind) {
            default: {
                MultipleChoiceFragment fragment = (MultipleChoiceFragment)this.source;
                try {
                    fragment.flipper.setDisplayedChild(0);
                    // The name is taken from the view here, so doInBackground and onPostExecute
                    // read it from payload rather than from the view.
                    this.payload = fragment.usernameView.getText().toString();
                }
                catch (Exception e) {
                    AppUtils.getStackTrace(e);
                }
                return;
            }
            case 0: {
                DictionaryTask task = (DictionaryTask)this.source;
                try {
                    task.flipper.setDisplayedChild(0);
                }
                catch (Exception e) {
                    AppUtils.getStackTrace(e);
                }
                return;
            }
            case 1: {
                return;
            }
            case 2: {
                DictionaryTestScreen fragment = (DictionaryTestScreen)this.source;
                try {
                    fragment.viewFlipper.setDisplayedChild(0);
                    // Same capture for DictionaryTestScreen, from its nameInput field.
                    this.payload = fragment.nameInput.getText().toString();
                }
                catch (Exception e) {
                    AppUtils.getStackTrace(e);
                }
                return;
            }
            case 3: {
                LetterSortController fragment = (LetterSortController)this.source;
                try {
                    fragment.flipper.setDisplayedChild(0);
                    // Same capture for LetterSortController, from its usernameField.
                    this.payload = fragment.usernameField.getText().toString();
                }
                catch (Exception e) {
                    AppUtils.getStackTrace(e);
                }
            }
        }
    }
}
