/*
 * A four-digit password entry panel that inflates a popup layout with a title, a hint, four digit
 * slots and a 12-key grid, and adds it as a child. Grid clicks fill the slots left to right or
 * clear the last filled one, tracked by currentIndex. A watcher on the fourth slot assembles the
 * password and notifies the caller, who then reads it with getStrPassword.
 */
package io.dcloud.H53DA2BA2.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.dcloud.H53DA2BA2.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PasswordView extends RelativeLayout {
    private TextView titleView;
    private TextView hintView;
    private TextView forgetPwdView;
    Context context;
    private String strPassword;

    private GridView keyboardGrid;
    private TextView[] passwordViews;
    private ArrayList<Map<String, String>> keyList;

    /**
     * Index of the last filled slot, from -1 (none filled) to 3 (all four filled). The next digit
     * goes to currentIndex + 1.
     */
    private int currentIndex = -1;

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        View view = View.inflate(context, R.layout.layout_popup_bottom, null);

        keyList = new ArrayList<>();
        passwordViews = new TextView[4];

        forgetPwdView = (TextView) view.findViewById(R.id.tv_forgetPwd);

        titleView = (TextView) view.findViewById(R.id.py_title_tv);
        hintView = (TextView) view.findViewById(R.id.py_hint_tv);

        passwordViews[0] = (TextView) view.findViewById(R.id.tv_pass1);
        passwordViews[1] = (TextView) view.findViewById(R.id.tv_pass2);
        passwordViews[2] = (TextView) view.findViewById(R.id.tv_pass3);
        passwordViews[3] = (TextView) view.findViewById(R.id.tv_pass4);

        keyboardGrid = (GridView) view.findViewById(R.id.gv_keybord);

        // keyAdapter is a field initializer, which runs before this constructor body, so it is
        // already set when initKeys attaches it to the grid.
        initKeys();

        addView(view);
    }

    public void showJbStyle() {
        this.titleView.setText("解绑银行卡");
        this.hintView.setText("输入安全密码完成验证");
    }

    public void showDefaultStyle() {
        this.titleView.setText("修改密码");
        this.hintView.setText("输入安全密码完成验证");
    }

    public void showTxStyle() {
        this.titleView.setText("提现");
        this.hintView.setText("输入安全密码完成验证");
    }

    private void initKeys() {
        // Builds the 12 keys in grid order: positions 0 to 8 hold 1 to 9, position 9 is blank,
        // position 10 holds 0, and position 11 is blank and becomes the backspace key.
        for (int k = 1; k < 13; k++) {
            Map<String, String> item = new HashMap<>();
            if (k < 10) {
                item.put("name", String.valueOf(k));
            } else if (k == 10) {
                item.put("name", "");
            } else if (k == 12) {
                item.put("name", "");
            } else if (k == 11) {
                item.put("name", String.valueOf(0));
            }
            keyList.add(item);
        }
        keyboardGrid.setAdapter(keyAdapter);
        keyboardGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pre-increment fills the next slot. The upper bound stops a fifth digit, so
                // with currentIndex at 3 a press does nothing.
                if (position < 11 && position != 9) { //点击0~9按钮
                    if (currentIndex >= -1 && currentIndex < 3) {
                        passwordViews[++currentIndex].setText(keyList.get(position).get("name"));
                    }
                } else if (position == 11) { //点击退格键
                    // When a slot is filled, the last filled slot is cleared and then the index
                    // drops, so from 1 the slot at 1 is emptied and currentIndex becomes 0.
                    if (currentIndex - 1 >= -1) {
                        passwordViews[currentIndex--].setText("");
                    }
                }
            }
        });
    }

    BaseAdapter keyAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return keyList.size();
        }

        @Override
        public Object getItem(int position) {
            return keyList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            KeyHolder holder = null;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_gride, null);
                holder = new KeyHolder();
                holder.keyText = (TextView) convertView.findViewById(R.id.btn_keys);
                holder.keyIcon = (ImageView) convertView.findViewById(R.id.iv);
                convertView.setTag(holder);
            } else {
                holder = (KeyHolder) convertView.getTag();
            }
            holder.keyText.setText(keyList.get(position).get("name"));

            // The blank key at position 9 is drawn with the delete selector and disabled, and the
            // grid listener ignores clicks on it as well.
            if (position == 9) {
                holder.keyText.setBackgroundResource(R.drawable.selector_key_del);
                holder.keyText.setEnabled(false);
            }

            if (position == 11) {
                holder.keyText.setVisibility(View.INVISIBLE);
                holder.keyIcon.setBackgroundResource(R.mipmap.icon_delete);
                holder.keyIcon.setVisibility(View.VISIBLE);
            }

            return convertView;
        }
    };

    public void clearPassword() {
        // Repeats the backspace step four times, enough to empty every slot. From currentIndex 2
        // it clears slots 2, 1 and 0, and the fourth pass does nothing.
        for (int k = 0; k < 4; k++) {
            if (currentIndex - 1 >= -1) {
                passwordViews[currentIndex--].setText("");
            }
        }
    }

    //密码输入完成监听
    public void setOnFinishInput(final PasswordCompleteListener passwordComplete) {
        // Only the fourth slot is watched, so the callback fires when the last digit is typed.
        // Clearing that slot leaves its text empty and does not fire it.
        passwordViews[3].addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 1) {
                    // Rebuilt on each completion from the trimmed text of all four slots, so
                    // pressing 1, 2, 3, 4 gives "1234".
                    strPassword = "";
                    for (int k = 0; k < 4; k++) {
                        strPassword += passwordViews[k].getText().toString().trim();
                    }
                    passwordComplete.onInputFinished();
                }
            }

        });
    }

    /**
     * Null until the first completed entry, and afterwards it keeps the last completed password
     * even when the slots are cleared.
     */
    public String getStrPassword() {
        return strPassword;
    }

    /**
     * Stored as a recycled cell's tag, so getView looks up the key views only when a cell is first
     * inflated.
     */
    public final class KeyHolder {
        public TextView keyText;
        public ImageView keyIcon;
    }
}
