#!/usr/bin/env python3
"""Gives containers the children the code reads by position (getChildAt): tab RadioButtons, the day choices.
Run once after gen_layouts.py; a container that already holds the children is left alone."""
import os, re
LAYOUT = os.path.join(os.path.dirname(os.path.dirname(os.path.abspath(__file__))), 'src/main/res/layout')


def fill(fname, vid, tag, words, orient='horizontal'):
    p = os.path.join(LAYOUT, fname)
    s = open(p, encoding='utf-8').read()
    m = re.search(r'\n([ \t]*)<(\S+)\n\s*android:id="@\+id/%s"[^>]*?(/>|>.*?\n\1</\2>)\n' % vid, s, re.S)
    if not m or m.group(2) != tag.replace('RadioButton', 'RadioGroup').replace('TextView', 'LinearLayout') \
            or m.group(3).count('<%s' % tag) >= len(words):
        return
    ind, ctag = m.group(1), m.group(2)
    head = s[m.start():m.end()]
    head = head[:head.index('/>' if m.group(3) == '/>' else '>', head.index('android:id'))]
    head = head.replace('android:orientation="vertical"', 'android:orientation="%s"' % orient)
    kid = ('%s    <%s\n%s        android:layout_width="0dp"\n%s        android:layout_height="wrap_content"\n'
           '%s        android:layout_weight="1"\n%s        android:gravity="center"\n%s        android:padding="8dp"\n'
           '%s        android:text="%%s" />\n') % ((ind, tag) + (ind,) * 6)
    body = head.rstrip() + '>\n' + ''.join(kid % w for w in words) + '%s</%s>\n' % (ind, ctag)
    s = s[:m.start()] + body + s[m.end():]
    open(p, 'w', encoding='utf-8').write(s)


fill('fragment_wanda_view.xml', 'radioGroup', 'RadioButton', ['进行中', '已下架'])
fill('fragment_wanda_setmeal_view.xml', 'radioGroup', 'RadioButton', ['进行中', '审核中', '已下架'])
fill('fragment_wanda_discountpay.xml', 'radioGroup', 'RadioButton', ['进行中', '已失效'])
for f in ('activity_other_information.xml', 'activity_merchant_entry.xml', 'activity_shopcar_merchant_entry.xml'):
    fill(f, 'time_ll', 'TextView', ['今日', '次日'])
