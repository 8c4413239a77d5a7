#!/usr/bin/env python3
"""Writes the app's missing Android resources from what the Java code under src/main/java uses.

Layouts: for each R.layout.X, the views the inflating classes reach (their *_ViewBinding, findViewById,
adapter helper calls), each with its id and the class the code expects, in a plain vertical layout.
Values, drawables and mipmaps: every R.<type>.<name> the code names gets a plain entry.
Only missing files and entries are created; existing ones are never changed. For an existing layout it
prints the ids the code now reaches that the layout lacks (add those views by hand).
Run: python3 build/gen_layouts.py   (from anywhere)
Laid out by hand after generation (keep when regenerating): basic_view_tab_menu_view, basic_view_tab_menu_view_info,
basic_dialog_password_prompt, basic_empty, basic_loading, basic_dialog_loading, radio_group_toolbar (layouts),
tab_dot (drawable); then build/fill_children.py gives containers read by position their children.
"""
import os, re, sys, struct, zlib
from collections import OrderedDict, defaultdict

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
JAVA = os.path.join(ROOT, 'src/main/java')
RES = os.environ.get('RES_OUT') or os.path.join(ROOT, 'src/main/res')
ANDROID = 'http://schemas.android.com/apk/res/android'

IDT = r'(?:id|ViewIds|ResourceIds|ViewId)'          # the decompiled code also writes R.ViewIds.x for ids
RPFX = r'(?<![\w.])(?:io\.dcloud\.H53DA2BA2(?:\.libbasic)?\.|io\.dcloud\.app\.|cn\.jalvador\.amap\.)?R\.'
ID_RE = r'(?:' + RPFX + IDT + r'|(?<![\w.])ViewIds)\.(\w+)'   # and ViewIds.x where R.ViewIds is imported
OLD = ('/H53DA2BA2/activity/', '/H53DA2BA2/fragment/')   # older twins of ui.deliciousFoods
# Classes the code extends that are still written elsewhere: their place in the hierarchy.
KNOWN_SUPER = {'BaseMvpActivity': 'BaseActivity', 'BaseMvpFragment': 'BaseFragment',
               'ConfirmDialog': 'BaseDialog', 'ConfirmDialog2': 'BaseDialog', 'ConfirmDialog3': 'BaseDialog'}

# ---------------------------------------------------------------- reading the code

def read(p):
    with open(p, encoding='utf-8', errors='replace') as f:
        return f.read()

def strip_comments(s):
    s = re.sub(r'/\*.*?\*/', lambda m: ' ' * len(m.group(0)), s, flags=re.S)
    return re.sub(r'//[^\n]*', lambda m: ' ' * len(m.group(0)), s)


class Unit:
    """A class with its X$n pieces and its X_ViewBinding."""
    def __init__(self, key):
        self.key = key
        self.name = os.path.basename(key)
        self.texts = []
        self.binding = ''
        self.pkg = ''
        self.imports = {}
        self.sup = None
        self.old = any(o in key for o in OLD)


def load_units():
    units = {}
    for d, _, fs in os.walk(JAVA):
        rel = os.path.relpath(d, JAVA)
        if rel.startswith('android/support') or rel.startswith('android' + os.sep + 'support'):
            continue
        for f in fs:
            if not f.endswith('.java') or f == 'R.java':
                continue
            base = f[:-5]
            is_binding = base.endswith('_ViewBinding')
            if is_binding:
                base = base[:-len('_ViewBinding')]
            base = '$'.join(base.split('$')[:2])   # X$5$1 belongs to the piece X$5
            key = os.path.join(rel, base)
            u = units.setdefault(key, Unit(key))
            t = strip_comments(read(os.path.join(d, f)))
            if is_binding:
                u.binding += t
            else:
                u.texts.append(t)
            m = re.search(r'^\s*package\s+([\w.]+)\s*;', t, re.M)
            if m:
                u.pkg = m.group(1)
            for m in re.finditer(r'^\s*import\s+([\w.]+)\.(\w+)\s*;', t, re.M):
                u.imports[m.group(2)] = m.group(1) + '.' + m.group(2)
    for u in units.values():
        u.text = '\n'.join(u.texts)
        m = re.search(r'\bclass\s+' + re.escape(u.name) + r'\b(?:\s*<[^{]*?>)?\s+extends\s+([\w.]+)', u.text)
        u.sup = m.group(1).split('.')[-1] if m else None
    return units

# ---------------------------------------------------------------- types

PLATFORM_PKGS = ('android.widget.', 'android.view.', 'android.webkit.')
# simple platform/support hierarchy, child -> parent
PARENT = {
    'TextView': 'View', 'Button': 'TextView', 'EditText': 'TextView', 'CompoundButton': 'Button',
    'CheckBox': 'CompoundButton', 'RadioButton': 'CompoundButton', 'Switch': 'CompoundButton',
    'ToggleButton': 'CompoundButton', 'CheckedTextView': 'TextView', 'AutoCompleteTextView': 'EditText',
    'ImageView': 'View', 'ImageButton': 'ImageView', 'ProgressBar': 'View', 'AbsSeekBar': 'ProgressBar',
    'SeekBar': 'AbsSeekBar', 'RatingBar': 'AbsSeekBar', 'ViewGroup': 'View', 'LinearLayout': 'ViewGroup',
    'RelativeLayout': 'ViewGroup', 'FrameLayout': 'ViewGroup', 'RadioGroup': 'LinearLayout',
    'ScrollView': 'FrameLayout', 'HorizontalScrollView': 'FrameLayout', 'ListView': 'ViewGroup',
    'GridView': 'ViewGroup', 'WebView': 'ViewGroup', 'TableLayout': 'LinearLayout', 'Space': 'View',
    'android.support.v7.widget.RecyclerView': 'ViewGroup', 'android.support.v4.view.ViewPager': 'ViewGroup',
    'android.support.v4.widget.NestedScrollView': 'FrameLayout', 'android.support.v7.widget.Toolbar': 'ViewGroup',
    'android.support.design.widget.TabLayout': 'HorizontalScrollView', 'android.support.v7.widget.CardView': 'FrameLayout',
    'android.support.v4.widget.SwipeRefreshLayout': 'ViewGroup',
    'de.hdodenhof.circleimageview.CircleImageView': 'ImageView',
}
BIG = ('RecyclerView', 'ViewPager', 'SwipeToLoadLayout', 'ListView', 'GridView', 'WebView', 'MapView',
       'TextureMapView', 'ScrollView', 'NestedScrollView', 'ExpandableListView', 'BarcodeView',
       'DecoratedBarcodeView', 'RichEditor', 'SmartRefreshLayout', 'SwipeRefreshLayout', 'VideoView',
       'StandardGSYVideoPlayer', 'SurfaceView', 'CustomViewPager', 'BaseCustomScrollViewPager')


def resolve_type(simple, u, units_by_name):
    """Simple or dotted class name as written in unit u -> layout tag (simple for platform classes)."""
    if not simple:
        return None
    simple = re.sub(r'<.*', '', simple).strip()
    if '.' in simple and simple[0].islower():
        fq = simple
    elif '.' in simple:          # Outer.Inner
        head = simple.split('.')[0]
        fq = (u.imports.get(head) or (u.pkg + '.' + head)) + simple[len(head):]
        return fq.replace('.' + simple.split('.')[-1], '$' + simple.split('.')[-1]) if False else fq
    elif simple in u.imports:
        fq = u.imports[simple]
    else:
        cand = [x for x in units_by_name.get(simple, []) if x.pkg == u.pkg]
        if cand:
            fq = u.pkg + '.' + simple
        elif simple in PARENT or simple in ('View', 'ViewGroup'):
            return simple
        else:
            return simple   # platform class named without import (java.lang-like) or unknown
    for p in PLATFORM_PKGS:
        if fq.startswith(p) and fq.count('.') == 2:
            return fq[len(p):]
    return fq


def ancestors(tag, units_by_fq):
    """Chain of class names from tag upwards, as far as known."""
    out, seen = [], set()
    t = tag
    while t and t not in seen:
        seen.add(t)
        out.append(t)
        if t in PARENT:
            t = PARENT[t]
            continue
        u = units_by_fq.get(t)
        if u and u.sup:
            t = resolve_type(u.sup, u, UNITS_BY_NAME)
            continue
        break
    return out


def short(t):
    return t.split('.')[-1]


def is_sub(a, b):
    """a is b or a subclass of b (as far as known)."""
    return b in ancestors(a, UNITS_BY_FQ) or short(b) in [short(x) for x in ancestors(a, UNITS_BY_FQ)]


def pick_type(types):
    """From the types several places expect for one view, the most specific one all agree with."""
    types = [t for t in types if t]
    if not types:
        return None
    for t in types:
        if all(is_sub(t, o) for o in types):
            return t
    return types[0]


def guess_type(name):
    n = name.lower()
    if re.search(r'(^|_)(line|divider|view_line)\d*($|_)', n) or n.startswith('line') or n.endswith('line'):
        return 'View'
    if 'swipe_target' == n:
        return 'android.support.v7.widget.RecyclerView'
    if re.search(r'recycl|(^|_)rv($|_|[a-z])', n):
        return 'android.support.v7.widget.RecyclerView'
    if re.search(r'(^|_)(et|edit)($|_|[A-Z])', name) or n.startswith('et'):
        return 'EditText'
    if re.search(r'(^|_)(iv|img|image|icon)', n):
        return 'ImageView'
    if re.search(r'(^|_)cb($|_)|checkbox', n):
        return 'CheckBox'
    if re.search(r'(^|_)rb($|_)', n):
        return 'RadioButton'
    if re.search(r'(^|_)rg($|_)', n):
        return 'RadioGroup'
    if re.search(r'container|(^|_)fl($|_)|frame|content_layout|_layout$', n):
        return 'FrameLayout'
    if re.search(r'(^|_)ll($|_)|^ll', n):
        return 'LinearLayout'
    if re.search(r'(^|_)rl($|_)|^rl', n):
        return 'RelativeLayout'
    if 'viewpager' in n or 'view_pager' in n:
        return 'android.support.v4.view.ViewPager'
    return 'TextView'

# ---------------------------------------------------------------- which views each layout holds

class LayoutInfo:
    def __init__(self, name):
        self.name = name
        self.views = OrderedDict()        # id -> dict(types=[], click=False, new=False, idref=None)
        self.page = False
        self.root = None
        self.users = set()

    def add(self, vid, typ=None, click=False, u=None, idref=None):
        v = self.views.setdefault(vid, {'types': [], 'newtypes': [], 'click': False, 'idref': idref, 'new': False})
        v['new'] = v['new'] or (u is not None and not u.old)
        if typ:
            (v['types'] if (u is None or u.old) else v['newtypes']).append(typ)
        v['click'] = v['click'] or click
        if idref:
            v['idref'] = idref


LAYOUTS = OrderedDict()
UNITS_BY_NAME = defaultdict(list)
UNITS_BY_FQ = {}


def lay(name):
    if name not in LAYOUTS:
        LAYOUTS[name] = LayoutInfo(name)
    return LAYOUTS[name]


def match_brace(t, i):
    """Index after the block starting at the '{' at or after i."""
    i = t.index('{', i)
    depth = 0
    for j in range(i, len(t)):
        c = t[j]
        if c == '{':
            depth += 1
        elif c == '}':
            depth -= 1
            if depth == 0:
                return j + 1
    return len(t)


def stmt_start(t, i):
    return max(t.rfind(';', 0, i), t.rfind('{', 0, i), t.rfind('}', 0, i)) + 1


def unit_is(u, word):
    for a in ancestors(u.pkg + '.' + u.name, UNITS_BY_FQ)[1:] + [u.sup or '']:
        s = short(a)
        s = KNOWN_SUPER.get(s, s)
        if word in s:
            return True
    # walk through known stand-ins
    s = u.sup
    seen = set()
    while s and s not in seen:
        seen.add(s)
        if word in s:
            return True
        s = KNOWN_SUPER.get(s) or next((x.sup for x in UNITS_BY_NAME.get(s, [])), None)
    return False


HELPER_TYPES = {'setText': 'TextView', 'setTextColor': 'TextView', 'setImageResource': 'ImageView',
                'setImageBitmap': 'ImageView', 'setImageDrawable': 'ImageView', 'setChecked': 'CompoundButton',
                'setRating': 'RatingBar', 'setProgress': 'ProgressBar', 'setMax': 'ProgressBar',
                'setTypeface': 'TextView', 'linkify': 'TextView', 'setHint': 'TextView'}
FRAG_TX = ('a', 'b', 'add', 'replace', 'setContainerViewId', 'setTabs', 'initTabs', 'setupTabs')


def field_type(u, fname):
    m = re.search(r'(?:^|[;{}\s])((?:[A-Z][\w]*\.)*[A-Z]\w*)(?:<[^;=()]*?>)?\s+' + re.escape(fname) + r'\s*[;=,)]', u.text)
    return m.group(1) if m else None


def analyse(units):
    main = defaultdict(list)        # unit key -> main layouts
    passed = defaultdict(list)      # class simple name -> layouts handed to its constructor
    classlevel = defaultdict(list)  # unit key -> [(id, type, click)] meant for the class's own layout
    per_unit_layouts = {}
    regions = {}                    # unit key -> [(start, end, layout)]
    varmap = {}                     # unit key -> [(pos, var, layout)]
    for u in units.values():
        t = u.text
        regs, vars_, mains, others = [], [], [], []
        for m in re.finditer(RPFX + r'layout\.(\w+)', t):
            L = m.group(1)
            lay(L).users.add(u.key)
            s = stmt_start(t, m.start())
            before = t[s:m.start()]
            after = t[m.end():m.end() + 200]
            # anonymous adapter: new X<..>(R.layout.L, ...) { ... }
            an = re.search(r'new\s+([\w.$]+)\s*(?:<[^;]*?>)?\s*\(\s*$', before)
            an2 = re.search(r'new\s+([\w.$]+)\s*(?:<[^;]*?>)?\s*\([^;()]*$', before)
            if an:
                close = re.match(r'[^;{]*?\)\s*\{', after)
                if close:
                    end = match_brace(t, m.end() + close.end() - 1)
                    regs.append((m.end(), end, L))
                    continue
                passed[short(an.group(1))].append(L)
                continue
            if an2 and not re.match(r'[^;{]*?\)\s*\{', after):
                passed[short(an2.group(1))].append(L)
                continue
            if re.search(r'\bsuper\s*\(\s*$', before) or re.search(r'addItemType\s*\([^;]*$', before):
                mains.append(L); continue
            if re.match(r'\s*,\s*this\s*[,)]', after) and re.search(r'inflate\s*\([^;]*$', before):
                mains.append(L); continue      # a custom view inflating its own content
            mi = re.search(r'\bint\s+(\w+)\s*=\s*$', before)
            if mi:       # int v = R.layout.L; ... new Adapter(v, list) { ... }
                ma = re.search(r'new\s+([\w.$]+)\s*(?:<[^;]*?>)?\s*\(\s*' + mi.group(1) + r'\b[^;{]*?\)\s*\{', t[m.end():])
                if ma:
                    st = m.end() + ma.end() - 1
                    regs.append((st, match_brace(t, st), L))
                    continue
            if re.search(r'\breturn\s+$', before) or re.search(r'(?<![\w.])(?:super\.|this\.)?setContentView\s*\(\s*$', before):
                mains.append(L); continue
            if re.search(r'inflate\s*\(\s*$', before) and re.match(r'\s*,\s*(container|viewGroup|this|parent\b|group)', after) \
                    and re.search(r'\breturn\b|\b(rootView|view|mView|contentView|root)\s*=', before):
                if 'parent' in after[:12] and unit_is(u, 'Adapter'):
                    pass
                mains.append(L)
                mv = re.search(r'(\w+)\s*=\s*[^=]*$', before)
                if mv:
                    vars_.append((m.start(), mv.group(1), L))
                continue
            mv = re.search(r'(\w+)\s*=\s*[^=;]*$', before)
            if mv:
                vars_.append((m.start(), mv.group(1), L)); 
                if unit_is(u, 'Adapter') or 'ViewHolder' in t:
                    others.append(L)
                continue
            mc = re.search(r'(\w+)\s*\.\s*\w+\s*\([^;]*$', before)
            if mc and mc.group(1) not in ('LayoutInflater', 'View', 'inflater', 'mInflater', 'layoutInflater'):
                vars_.append((m.start(), mc.group(1), L)); continue
            others.append(L)
        if not mains and others:
            mains = list(OrderedDict.fromkeys(others))
            FALLBACK[u.key] = set(mains)
        main[u.key] = list(OrderedDict.fromkeys(mains))
        regions[u.key] = regs
        varmap[u.key] = vars_
        # root type from a cast of the inflated view
        for m in re.finditer(r'\(\s*([A-Z][\w.]*)\s*\)\s*[\w.()\s]*?inflate\s*\(\s*' + RPFX + r'layout\.(\w+)', t):
            if 'Inflater' not in m.group(1):
                lay(m.group(2)).root = resolve_type(m.group(1), u, UNITS_BY_NAME)
        # a variable taken from a mapped one (contentView = popup.getContentView()) holds the same layout
        for m in re.finditer(r'(\w+)\s*=\s*(?:\(\s*\w+\s*\)\s*)?(\w+)\s*\.\s*(?:get\w*View|getWindow)\b', t):
            src = [(p, L) for (p, v, L) in vars_ if v == m.group(2) and p < m.start()]
            if src:
                vars_.append((m.start(), m.group(1), src[-1][1]))
        # item types of a multi-type adapter: addItemType(KEY, R.layout.L), then case KEY: in convert
        for m in re.finditer(r'addItemType\s*\(\s*([\w.]+)\s*,\s*' + RPFX + r'layout\.(\w+)', t):
            ITEM_TYPES.setdefault(u.key, {})[m.group(1).split('.')[-1]] = m.group(2)
    return main, passed, regions, varmap


CLICK_CALL = re.compile(r'\b(?:ViewClickHelper|ViewBindings|Clicks|ClickBinder|ClickUtil|RxView)\s*\.\s*\w+\(\s*(\w+)\s*[,)]'
                        r'|\b(\w+)\s*\.\s*setOn(?:Long)?ClickListener\s*\(')


def clicked_ids(u):
    """Ids of the views the class makes clickable, through the fields or variables that hold them."""
    names = defaultdict(set)
    src = u.text + u.binding
    for m in re.finditer(r'(?:target\.)?(\w+)\s*=\s*[^;]*?' + ID_RE, src):
        names[m.group(1)].add(m.group(2))
    for m in re.finditer(r'@BindView\s*\(\s*' + RPFX + IDT + r'\.(\w+)\s*\)\s*(?:\w+\s+)?[\w.<>]+\s+(\w+)', u.text):
        names[m.group(2)].add(m.group(1))
    for m in re.finditer(r"findRequired\w*\(\s*\w+\s*,\s*" + RPFX + IDT + r"\.(\w+)\s*,\s*\"field '(\w+)'", u.binding):
        names[m.group(2)].add(m.group(1))
    out = set()
    for m in CLICK_CALL.finditer(u.text):
        n = m.group(1) or m.group(2)
        out |= names.get(n, set())
    return out


def collect(units):
    main, passed, regions, varmap = analyse(units)
    # layouts handed to a class's constructor are that class's own layouts
    for name, Ls in passed.items():
        for u in UNITS_BY_NAME.get(name, []):
            own_main = [L for L in main[u.key] if L not in FALLBACK.get(u.key, ())]
            main[u.key] = list(OrderedDict.fromkeys(own_main + Ls))
    own = defaultdict(list)     # unit key -> [(id, type, click)] for the class's own layout(s)

    def where(u, pos, recv):
        """The layout an id named at pos of u's text belongs to, if not the class's own one."""
        t = u.text
        target = None
        for (a, e, L) in regions[u.key]:
            if a <= pos < e:
                target = L
        if target is None and u.key in ITEM_TYPES:
            cs = None
            for mc in re.finditer(r'\bcase\s+([\w.]+)\s*:|\bswitch\s*\(|\n\s*(?:protected|public|private)\s', t[:pos]):
                cs = mc.group(1)
            if cs and cs.split('.')[-1] in ITEM_TYPES[u.key]:
                target = ITEM_TYPES[u.key][cs.split('.')[-1]]
        if target is None and recv:
            cands = [(p, L) for (p, v, L) in varmap[u.key] if v == recv]
            if cands:
                cands.sort()
                prev = [c for c in cands if c[0] < pos]
                target = (prev[-1] if prev else cands[0])[1]
        return target

    # methods that fill a row through a BaseViewHolder handed in (AppProxy.handlerQC(.., holder, ..))
    helper_methods = {}
    for u in units.values():
        for m in re.finditer(r'\bpublic\s+[\w<>\[\]]+\s+(\w+)\s*\(([^()]*\bBaseViewHolder\s+(\w+)[^()]*)\)\s*\{', u.text):
            body = u.text[m.end() - 1:match_brace(u.text, m.end() - 1)]
            found = []
            for mi in re.finditer(r'\b' + m.group(3) + r'\s*\.\s*(\w+)\s*\(\s*' + ID_RE, body):
                found.append((mi.group(2), HELPER_TYPES.get(mi.group(1)), False))
            if found:
                helper_methods[m.group(1)] = (u.key, found)
    for u in units.values():
        t = u.text
        clicked = clicked_ids(u)
        # binding
        b = u.binding
        for m in re.finditer(r'Utils\.findRequiredViewAsType\(\s*\w+\s*,\s*' + RPFX + IDT + r'\.(\w+)\s*,\s*"[^"]*"\s*,\s*([\w.]+)\.class', b):
            own[u.key].append((m.group(1), resolve_type(m.group(2), u, UNITS_BY_NAME), m.group(1) in clicked))
        for m in re.finditer(r'(?:(\w+)\s*=\s*)?Utils\.findRequiredView\(\s*\w+\s*,\s*' + RPFX + IDT + r'\.(\w+)\s*,\s*"([^"]*)"', b):
            vid, desc = m.group(2), m.group(3)
            typ = None
            mc = re.search(r'Utils\.castView\(\s*\w+\s*,\s*' + RPFX + IDT + r'\.' + vid + r'\s*,\s*"[^"]*"\s*,\s*([\w.]+)\.class', b)
            if mc:
                typ = resolve_type(mc.group(1), u, UNITS_BY_NAME)
            else:
                mf = re.search(r"field '(\w+)'", desc)
                if mf:
                    ft = field_type(u, mf.group(1))
                    typ = resolve_type(ft, u, UNITS_BY_NAME) if ft else None
            own[u.key].append((vid, typ, 'method' in desc or vid in clicked))
        for m in re.finditer(r'(\w+)\.setOnClickListener', b):
            pass
        for m in re.finditer(r'@OnClick\s*\(\s*\{?([^)]*)\)', t):
            for i in re.findall(IDT + r'\.(\w+)', m.group(1)):
                own[u.key].append((i, None, True))
        if not u.binding:
            for m in re.finditer(r'@BindView\s*\(\s*(?:' + RPFX + IDT + r'\.(\w+)|(\d+))\s*\)\s*(?:public\s+|private\s+|protected\s+)?([\w.]+)\s+(\w+)', t):
                vid = m.group(1)
                typ = resolve_type(m.group(3), u, UNITS_BY_NAME)
                if m.group(2):
                    vid = m.group(4)
                    PINNED[vid] = int(m.group(2))
                own[u.key].append((vid, typ, vid in clicked))
            for m in re.finditer(r'@BindView\s*\(\s*' + RPFX + r'(mipmap|drawable|string|color)\.(\w+)\s*\)\s*(?:\w+\s+)?([\w.]+)\s+(\w+)', t):
                own[u.key].append((m.group(4), resolve_type(m.group(3), u, UNITS_BY_NAME), False, '@%s/%s' % (m.group(1), m.group(2))))
        # ids in the code
        for m in re.finditer(ID_RE, t):
            vid = m.group(1)
            pos = m.start()
            s = stmt_start(t, pos)
            before = t[s:pos]
            after = t[m.end():m.end() + 80]
            if re.search(r'@BindView\s*\(\s*$', before):
                if not u.binding:
                    continue
                own[u.key].append((vid, None, False)); continue
            typ, click = None, False
            target = None
            # receiver and method directly before the id
            mr = re.search(r'((?:[\w]+(?:\(\s*\))?\s*\.\s*)*)(\w+)\s*\(\s*$', before)
            meth = mr.group(2) if mr else ''
            recv = re.split(r'[\s.(]', mr.group(1).strip())[0] if mr and mr.group(1).strip() else ''
            if meth in ('findViewById', 'getView', 'findRequiredView'):
                mcast = re.search(r'\(\s*([A-Z][\w.]*)(?:<[^)]*>)?\s*\)\s*\(?\s*' + re.escape(mr.group(0)) + '$', before)
                if mcast:
                    typ = mcast.group(1)
                else:
                    md = re.search(r'(?:^|[\s(,])([A-Z][\w.]*)(?:<[^=]*>)?\s+\w+\s*=\s*' + re.escape(mr.group(0)) + '$', before)
                    if md:
                        typ = md.group(1)
                    else:
                        mf = re.search(r'(?:this\.)?(\w+)\s*=\s*' + re.escape(mr.group(0)) + '$', before)
                        if mf:
                            typ = field_type(u, mf.group(1))
                if typ in ('View',) and re.match(r'\s*\)\s*\.\s*set(Text|Hint)\b', after):
                    typ = None
            elif meth in HELPER_TYPES:
                typ = HELPER_TYPES[meth]
            elif meth in ('addOnClickListener', 'setOnClickListener', 'addOnLongClickListener'):
                click = True
            elif meth in FRAG_TX and re.match(r'\s*,', after):
                typ = 'FrameLayout'
            if re.search(r'\bcase\s*$', before):
                click = True
            if re.match(r'\s*\)\s*\.\s*setOnClickListener', after):
                click = True
            typ = resolve_type(typ, u, UNITS_BY_NAME) if typ else None
            if typ == 'View' and meth == 'findViewById' and click:
                typ = None
            target = where(u, pos, recv)
            click = click or vid in clicked
            if target:
                lay(target).add(vid, typ, click, u)
                IDS_PLACED.add(vid)
            else:
                own[u.key].append((vid, typ, click))
        ALL_IDS.update(re.findall(ID_RE, t + u.binding))
        for m in re.finditer(r'\.\s*(\w+)\s*\(', t):
            if m.group(1) in helper_methods and helper_methods[m.group(1)][0] != u.key:
                target = where(u, m.start(), None)
                for item in helper_methods[m.group(1)][1]:
                    if target:
                        lay(target).add(item[0], item[1], False, u)
                    else:
                        own[u.key].append(item)
    # own ids go to the class's layouts, and to those of every subclass
    children = defaultdict(list)
    for u in units.values():
        if u.sup:
            for p in UNITS_BY_NAME.get(u.sup, []) + UNITS_BY_NAME.get(KNOWN_SUPER.get(u.sup, ''), []):
                children[p.key].append(u)

    def layouts_of(u, seen=()):
        if main[u.key]:
            return main[u.key]
        # layout set by the superclass
        s, n = u.sup, 0
        while s and n < 10:
            n += 1
            for p in UNITS_BY_NAME.get(s, []):
                if main[p.key]:
                    return main[p.key]
            nxt = KNOWN_SUPER.get(s)
            if not nxt:
                ps = UNITS_BY_NAME.get(s, [])
                nxt = ps[0].sup if ps else None
            s = nxt
        return []

    def desc_layouts(u, depth=0):
        out = list(layouts_of(u))
        if depth < 8:
            for c in children[u.key]:
                out += desc_layouts(c, depth + 1)
        return out

    for u in units.values():
        page = unit_is(u, 'Activity') or unit_is(u, 'Fragment')
        for L in main[u.key]:
            if page:
                lay(L).page = True
        Ls = list(OrderedDict.fromkeys(layouts_of(u) if main[u.key] else desc_layouts(u)))
        for item in own[u.key]:
            vid, typ, click = item[:3]
            idref = item[3] if len(item) > 3 else None
            for L in Ls:
                lay(L).add(vid, typ, click, u, idref)
                IDS_PLACED.add(vid)
    return main


ALL_IDS = set()
ITEM_TYPES = {}
FALLBACK = {}     # unit key -> layouts taken as its own only because nothing else was found
IDS_PLACED = set()
PINNED = {}

# ---------------------------------------------------------------- words for texts and hints

WORDS = [
    ('exit_logon', '退出登录'), ('determine', '确定'), ('put_on_sale', '上架'), ('service_fee', '服务费'),
    ('service_charge', '服务费'), ('opening_bank', '开户行'), ('auto_receipt', '自动接单'), ('security', '安全设置'), ('lower_shelf', '下架'), ('upper_shelf', '上架'), ('lowershelf', '下架'), ('uppershelf', '上架'), ('sign_out', '退出'),
    ('closing_appoint', '暂停预约'), ('unbind', '解绑'), ('getsms', '获取验证码'), ('sms', '验证码'),
    ('submission', '提交'), ('query', '查询'), ('operation', '操作'), ('fuzhi', '复制'), ('copy', '复制'),
    ('loaction', '定位'), ('admission', '入驻'), ('creating', '新建'), ('create', '新建'), ('categories', '分类'),
    ('whihdraw', '提现'), ('confrim', '确定'), ('move', '移动'), ('huodong', '活动'), ('grounding', '上架'),
    ('enrolled', '已报名'), ('bulk', '批量'), ('batch', '批量'), ('logo', '标志'), ('license', '执照'),
    ('goto', '前往'), ('stroe', '店铺'), ('bold', '加粗'), ('heading', '标题'), ('align_center', '居中'),
    ('bullets', '列表'), ('insert', '插入'), ('btn1', '确定'), ('btn2', '取消'), ('btn_tv', '操作'), ('rb', '选项'),
    ('wallet', '钱包'), ('bill', '账单'), ('gengxin', '版本更新'), ('banben', '版本'), ('baoming', '报名'),
    ('bargain', '砍价'), ('kanjia', '砍价'), ('miaosha', '秒杀'), ('miao_sha', '秒杀'), ('limited', '限时'),
    ('holiday', '节假日'), ('audit', '审核'), ('review', '审核'), ('team', '团队'), ('yeji', '业绩'), ('ye_ji', '业绩'),
    ('hf', '回访'), ('xiangce', '相册'), ('paizhao', '拍照'), ('addres', '地址'), ('days', '天数'), ('clear', '清除'),
    ('colose', '关闭'), ('vip', '会员'), ('gui_ze', '规则'), ('rule', '规则'), ('explain', '说明'), ('jieshi', '说明'),
    ('extensionqr', '推广码'), ('sava', '保存'), ('putforward', '提现'), ('ti_xian', '提现'), ('buy_alone', '单独购买'),
    ('yesterday', '昨日'), ('pending', '待处理'), ('profit', '收益'), ('commission', '佣金'), ('balance', '余额'),
    ('recharge', '充值'), ('zan', '点赞'), ('identity', '身份'), ('initdentity', '身份'), ('warning', '预警'),
    ('success', '成功'), ('term_validity', '有效期'), ('termvalidity', '有效期'), ('placement', '置顶'),
    ('opinion', '意见'), ('odd_numbers', '单号'), ('article', '文章'), ('in_hand', '进行中'), ('lower_frame', '下架'),
    ('xia_jia', '下架'), ('fresh', '生鲜'), ('drawee', '付款人'), ('purchaser', '采购人'), ('player', '播放'),
    ('tag', '标签'), ('keys', '按键'), ('cash_coupon', '代金券'), ('written_off', '已核销'), ('unprocessed', '未处理'),
    ('receipt', '接单'), ('good', '商品'),
    ('forgetpassword', '忘记密码'), ('forget', '忘记密码'), ('login', '登录'), ('logout', '退出登录'), ('exit', '退出'),
    ('register', '注册'), ('regist', '注册'), ('validatecode', '获取验证码'), ('code', '验证码'), ('password', '密码'),
    ('pwd', '密码'), ('phone', '手机号'), ('mobile', '手机号'), ('tel', '电话'), ('submit', '提交'), ('commit', '提交'),
    ('save', '保存'), ('cancel', '取消'), ('confirm', '确定'), ('define', '确定'), ('sure', '确定'), ('ok', '确定'),
    ('next', '下一步'), ('prev', '上一步'), ('back', '返回'), ('close', '关闭'), ('search', '搜索'), ('delete', '删除'),
    ('del', '删除'), ('edit', '编辑'), ('modify', '修改'), ('change', '修改'), ('update', '更新'), ('add', '添加'),
    ('upload', '上传'), ('select', '选择'), ('choose', '选择'), ('all', '全部'), ('more', '更多'), ('refresh', '刷新'),
    ('agreement', '用户协议'), ('privacy', '隐私政策'), ('protocol', '协议'), ('agree', '同意'), ('refuse', '拒绝'),
    ('reject', '驳回'), ('apply', '申请'), ('withdraw', '提现'), ('cash', '提现'), ('record', '记录'), ('detail', '详情'),
    ('order', '订单'), ('shop', '店铺'), ('store', '门店'), ('goods', '商品'), ('product', '商品'), ('dish', '菜品'),
    ('coupon', '优惠券'), ('voucher', '券'), ('scan', '扫码'), ('sweep', '扫码'), ('writeoff', '核销'), ('write_off', '核销'),
    ('verif', '核销'), ('date', '日期'), ('time', '时间'), ('start', '开始'), ('end', '结束'), ('address', '地址'),
    ('location', '定位'), ('map', '地图'), ('name', '名称'), ('price', '价格'), ('money', '金额'), ('amount', '金额'),
    ('num', '数量'), ('count', '数量'), ('stock', '库存'), ('type', '类型'), ('category', '分类'), ('classify', '分类'),
    ('bank', '银行卡'), ('card', '卡号'), ('account', '账户'), ('wx', '微信'), ('wechat', '微信'), ('alipay', '支付宝'),
    ('pay', '支付'), ('share', '分享'), ('service', '客服'), ('call', '拨打'), ('help', '帮助'), ('about', '关于'),
    ('version', '版本'), ('setting', '设置'), ('set', '设置'), ('notice', '公告'), ('message', '消息'), ('msg', '消息'),
    ('remark', '备注'), ('reason', '原因'), ('content', '内容'), ('title', '标题'), ('photo', '照片'), ('picture', '图片'),
    ('pic', '图片'), ('img', '图片'), ('image', '图片'), ('video', '视频'), ('audio', '语音'), ('voice', '语音'),
    ('camera', '拍照'), ('album', '相册'), ('export', '导出'), ('print', '打印'), ('send', '发送'), ('deliver', '发货'),
    ('ship', '发货'), ('express', '快递'), ('logistics', '物流'), ('refund', '退款'), ('receive', '接单'),
    ('accept', '接单'), ('finish', '完成'), ('complete', '完成'), ('today', '今日'), ('month', '本月'), ('week', '本周'),
    ('year', '年'), ('day', '日'), ('total', '合计'), ('sale', '销售'), ('income', '收入'), ('data', '数据'),
    ('tab', '标签'), ('mine', '我的'), ('home', '首页'), ('open', '开启'), ('on', '开'), ('off', '关'), ('yes', '是'),
    ('no', '否'), ('left', '左'), ('right', '右'), ('reset', '重置'), ('retry', '重试'), ('resubmit', '重新提交'),
    ('contact', '联系人'), ('spec', '规格'), ('staff', '员工'), ('user', '用户'), ('member', '会员'), ('activity', '活动'),
    ('manage', '管理'), ('status', '状态'), ('state', '状态'), ('hint', '提示'), ('tip', '提示'),
]
GENERIC = {'tv', 'btn', 'ib', 'iv', 'll', 'rl', 'fl', 'et', 'cb', 'rb', 'rg', 'layout', 'view', 'txt', 'text', 'bt',
           'item', 'toolbar', 'id', 'img'}


def word_for(vid):
    n = vid.lower().replace('-', '_')
    found = []
    rest = n
    for k, w in WORDS:
        if len(k) <= 3:
            m = re.search(r'(^|_)' + k + r'($|_|\d)', rest)
        else:
            m = re.search(re.escape(k), rest)
        if m:
            found.append((m.start(), w))
            rest = rest[:m.start()] + '#' * (m.end() - m.start()) + rest[m.end():]
    if not found:
        return '选择'
    out = [w for _, w in sorted(found)][:2]
    if len(out) == 2 and (out[0] in out[1] or out[1] in out[0]):
        out = out[:1]
    return ''.join(out)

# ---------------------------------------------------------------- writing layouts

def esc(s):
    return s.replace('&', '&amp;').replace('<', '&lt;').replace('"', '&quot;')


def view_xml(vid, v, ind, page, children_xml=None, idattr=None):
    typ = v['type']
    s = short(typ)
    sp = ' ' * ind
    idattr = idattr or '@+id/' + vid
    a = [('android:id', idattr)]
    w, h = 'match_parent', 'wrap_content'
    extra = []
    anc = [short(x) for x in ancestors(typ, UNITS_BY_FQ)]
    is_text = 'TextView' in anc
    if s in BIG or any(x in BIG for x in anc) or v.get('big'):
        h = '0dp' if page else '200dp'
        if page:
            extra.append(('android:layout_weight', '1'))
    elif 'ImageView' in anc and 'back' in vid.lower():
        w = h = '48dp'
        extra += [('android:scaleType', 'center'), ('android:src', '@drawable/abc_ic_ab_back_material')]
    elif 'ImageView' in anc:
        w = h = '48dp'
        extra += [('android:scaleType', 'centerCrop'), ('android:background', '#E0E0E0')]
    elif s == 'View':
        h = '1dp'
        extra.append(('android:background', '#DDDDDD'))
    elif 'EditText' in anc:
        extra += [('android:hint', word_for(vid))]     # text colours come from the theme (dark on light)
    elif 'CompoundButton' in anc or 'Button' in anc:
        extra += [('android:text', word_for(vid))]
    elif is_text:
        if v['click']:
            extra += [('android:text', word_for(vid)), ('android:padding', '8dp')]
    elif 'ProgressBar' in anc and 'SeekBar' not in s and 'RatingBar' not in s:
        extra.append(('style', '?android:attr/progressBarStyleHorizontal'))
    if s == 'LinearLayout' or s == 'RadioGroup' or 'LinearLayout' in anc[1:2]:
        extra.append(('android:orientation', 'horizontal' if s == 'RadioGroup' else 'vertical'))
    if s == 'Toolbar':
        h = '?attr/actionBarSize'
    a += [('android:layout_width', w), ('android:layout_height', h)] + extra
    attrs = ('\n' + sp + '    ').join('%s="%s"' % (k, esc(val)) for k, val in a)
    tag = typ
    if not children_xml and v['click'] and not is_text and any(x in anc for x in ('LinearLayout', 'RelativeLayout', 'FrameLayout')):
        children_xml = sp + '    <TextView\n' + sp + '        android:layout_width="wrap_content"\n' + sp + \
            '        android:layout_height="wrap_content"\n' + sp + '        android:padding="8dp"\n' + sp + \
            '        android:text="%s" />\n' % esc(word_for(vid))
    if children_xml:
        return '%s<%s\n%s    %s>\n%s%s</%s>\n' % (sp, tag, sp, attrs, children_xml, sp, tag)
    return '%s<%s\n%s    %s />\n' % (sp, tag, sp, attrs)


NEST = [  # (container test, child test)
    (lambda vid, t: short(t) == 'RadioGroup', lambda vid, t: short(t) == 'RadioButton'),
    (lambda vid, t: short(t) == 'Toolbar', lambda vid, t: vid in ('tv_toolbar_title', 'iv_toolbar_back', 'tv_toolbar_right', 'iv_toolbar_right')),
    (lambda vid, t: short(t) == 'SwipeToLoadLayout', lambda vid, t: vid in ('swipe_target', 'swipe_refresh_header', 'swipe_load_more_footer')),
]


def write_layout(L, info, path):
    views = info.views
    for vid, v in views.items():
        types = v['newtypes'] or v['types']
        t = pick_type(types) or guess_type(vid)
        if types and not all(is_sub(t, o) for o in types) and os.environ.get('GEN_DEBUG'):
            print('CONFLICT %s/%s: %s' % (L, vid, sorted(set(types))))
        if short(t) == 'View':
            g = guess_type(vid)
            if g != 'TextView' or v['click']:
                t = g
        if short(t) in ('ViewGroup',):
            t = 'LinearLayout'
        v['type'] = t
    page = info.page
    order = [k for k in views if views[k]['new']] + [k for k in views if not views[k]['new']]
    # the tab bar of a main screen goes to the bottom
    order.sort(key=lambda k: 1 if ('tabmenu' in k.lower() or 'bottom' in k.lower()) and page else 0)
    nested = {}
    for ctest, ktest in NEST:
        for cid in order:
            if ctest(cid, views[cid]['type']):
                for k in order:
                    if k != cid and k not in nested and ktest(k, views[k]['type']):
                        nested[k] = cid
    # SwipeToLoadLayout holds its swipe_target
    for cid in order:
        if short(views[cid]['type']) == 'SwipeToLoadLayout' and not any(p == cid and k == 'swipe_target' for k, p in nested.items()):
            if 'swipe_target' not in views:
                views['swipe_target'] = {'type': 'android.support.v7.widget.RecyclerView', 'click': False, 'idref': None}
                order.append('swipe_target')
            nested['swipe_target'] = cid
    top = [k for k in order if k not in nested]
    isbig = lambda k: short(views[k]['type']) in BIG or any(short(x) in BIG for x in ancestors(views[k]['type'], UNITS_BY_FQ)) \
        or (page and short(views[k]['type']) == 'FrameLayout' and re.search(r'container|fl_|content|frame|layout', k.lower()))
    for k in top:
        if isbig(k):
            views[k]['big'] = True

    def render(k, ind, inpage=True, inner=None):
        kids = [c for c in order if nested.get(c) == k]
        kids.sort(key=lambda c: 0 if c.startswith('iv_toolbar_back') else 1)
        inner = inner or ''.join(render(c, ind + 4) for c in kids)
        v = views[k]
        if kids and short(v['type']) == 'SwipeToLoadLayout':
            for c in kids:
                pass
        x = view_xml(k, v, ind, inpage and page and nested.get(k) is None, inner or None, v.get('idref'))
        if nested.get(k) and short(views[nested[k]]['type']) in ('Toolbar', 'RadioGroup'):
            x = x.replace('android:layout_width="match_parent"', 'android:layout_width="wrap_content"', 1)
        if nested.get(k) and short(views[nested[k]]['type']) == 'SwipeToLoadLayout':
            x = x.replace('android:layout_height="0dp"', 'android:layout_height="match_parent"').replace(
                'android:layout_height="200dp"', 'android:layout_height="match_parent"')
            x = re.sub(r'\n\s*android:layout_weight="1"', '', x)
        return x

    root = info.root or 'LinearLayout'
    head = [k for k in top if k in ('toolbar', 'tv_toolbar_title', 'iv_toolbar_back')]
    body = [k for k in top if k not in head]
    small = [k for k in body if not views[k].get('big')]
    big = [k for k in body if views[k].get('big')]
    out = ['<?xml version="1.0" encoding="utf-8"?>\n']
    rtag = root
    ratt = 'xmlns:android="%s"\n    android:layout_width="match_parent"\n    android:layout_height="%s"\n    android:background="#FFFFFF"' % (
        ANDROID, 'match_parent' if page else 'wrap_content')
    if short(rtag) in ('LinearLayout', 'RadioGroup') or 'LinearLayout' in [short(x) for x in ancestors(rtag, UNITS_BY_FQ)][1:2]:
        ratt += '\n    android:orientation="vertical"'
    if not page:
        ratt += '\n    android:padding="8dp"'
    lin = short(rtag) in ('LinearLayout',)
    ranc = [short(x) for x in ancestors(rtag, UNITS_BY_FQ)]
    if len(ranc) > 1 and 'ViewGroup' not in ranc:
        # the inflated view itself is a leaf (a tag TextView, a badge)
        # a view the code finds inside it is the root itself (findViewById matches the view it is called on)
        same = [k for k in order if is_sub(rtag, views[k]['type'])]
        extra = '\n    android:id="@+id/%s"' % same[0] if same else ''
        out.append('<%s xmlns:android="%s"%s\n    android:layout_width="wrap_content"\n    android:layout_height="wrap_content"\n'
                   '    android:padding="6dp" />\n' % (rtag, ANDROID, extra))
    elif not lin:
        # a root of another kind holds one vertical LinearLayout with the views
        out.append('<%s %s>\n\n    <LinearLayout\n        android:layout_width="match_parent"\n        android:layout_height="wrap_content"\n        android:orientation="vertical">\n' % (rtag, ratt))
        for k in top:
            out.append(render(k, 8))
        out.append('    </LinearLayout>\n</%s>\n' % rtag)
    else:
        out.append('<%s %s>\n\n' % (rtag, ratt))
        for k in head:
            out.append(render(k, 4))
        scrolls = [k for k in big if {'ScrollView', 'NestedScrollView'} & set(short(x) for x in ancestors(views[k]['type'], UNITS_BY_FQ))]
        if page and len(scrolls) == 1:
            # the page's own scroll view holds the content, as the code's scroll calls expect
            tail = [k for k in small if 'tabmenu' in k.lower() or ('bottom' in k.lower())]
            inside = [k for k in small if k not in tail] + [k for k in big if k not in scrolls]
            inner = ('        <LinearLayout\n            android:layout_width="match_parent"\n            android:layout_height="wrap_content"\n'
                     '            android:orientation="vertical">\n' + ''.join(render(k, 12, False) for k in inside) + '        </LinearLayout>\n')
            out.append(render(scrolls[0], 4, True, inner))
            for k in tail:
                out.append(render(k, 4))
        elif page and ((big and len(small) > 8) or (not big and len(small) > 10)):
            out.append('    <ScrollView\n        android:layout_width="match_parent"\n        android:layout_height="0dp"\n        android:layout_weight="1">\n\n'
                       '        <LinearLayout\n            android:layout_width="match_parent"\n            android:layout_height="wrap_content"\n            android:orientation="vertical">\n')
            tail = [k for k in small if 'tabmenu' in k.lower() or ('bottom' in k.lower())]
            for k in small:
                if k not in tail:
                    out.append(render(k, 12))
            out.append('        </LinearLayout>\n    </ScrollView>\n')
            for k in big:
                out.append(render(k, 4))
            for k in tail:
                out.append(render(k, 4))
        else:
            tail = [k for k in small if page and ('tabmenu' in k.lower() or 'bottom' in k.lower())]
            for k in [k for k in small if k not in tail] + big + tail:
                out.append(render(k, 4))
        out.append('</%s>\n' % rtag)
    with open(path, 'w', encoding='utf-8') as f:
        f.write(''.join(out))

# ---------------------------------------------------------------- values and art

def res_names(res_dir):
    """(type, name) a res folder defines."""
    have = set()
    for d, _, fs in os.walk(res_dir):
        for f in fs:
            p = os.path.join(d, f)
            folder = os.path.basename(d).split('-')[0]
            if folder == 'values':
                t = read(p)
                for m in re.finditer(r'<(string|color|dimen|style|array|string-array|integer-array|integer|bool|item|attr|declare-styleable|public|plurals)\b([^>]*)>', t):
                    nm = re.search(r'\bname="([^"]+)"', m.group(2))
                    if not nm:
                        continue
                    typ = m.group(1)
                    if typ == 'item':
                        tm = re.search(r'\btype="(\w+)"', m.group(2))
                        typ = tm.group(1) if tm else None
                    elif typ in ('string-array', 'integer-array'):
                        typ = 'array'
                    elif typ == 'public':
                        continue
                    if typ:
                        have.add((typ, nm.group(1).replace('.', '_')))
                for m in re.finditer(r'@\+id/(\w+)', t):
                    have.add(('id', m.group(1)))
            else:
                have.add((folder, f.split('.')[0]))
                if folder in ('layout', 'menu') or f.endswith('.xml'):
                    for m in re.finditer(r'@\+id/(\w+)', read(p)):
                        have.add(('id', m.group(1)))
    return have


def existing_names():
    """(type, name) defined in src/main/res, and those the libraries' resources (AARs) already give R."""
    have = res_names(RES)
    lib = set()
    aar = os.path.join(ROOT, 'target/aar')
    if os.path.isdir(aar):
        for d in os.listdir(aar):
            if d.startswith('androidx.') or not os.path.isdir(os.path.join(aar, d, 'res')):
                continue
            lib |= res_names(os.path.join(aar, d, 'res'))
    return have, lib - have


def png(path, rgb, size=48):
    raw = b''.join(b'\x00' + bytes(rgb) * size for _ in range(size))
    def chunk(k, d):
        c = struct.pack('>I', len(d)) + k + d
        return c + struct.pack('>I', zlib.crc32(k + d) & 0xffffffff)
    data = b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', size, size, 8, 2, 0, 0, 0)) + \
        chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b'')
    with open(path, 'wb') as f:
        f.write(data)


def color_for(name):
    """A distinct, stable colour per name; the name's words steer it where they tell a colour."""
    n = name.lower()
    if n in NAMED_COLORS:
        return NAMED_COLORS[n]
    named = [('growth_rate_up', '#43A047'), ('growth_rate_down', '#E53935'), ('level_off', '#9E9E9E'),
             ('transparent', '#00000000'), ('white', '#FFFFFF'), ('black', '#000000'), ('red', '#E53935'),
             ('fc383c', '#FC383C'), ('fc5e2d', '#FC5E2D'), ('00a904', '#00A904'), ('969696', '#969696'),
             ('ffffff', '#FFFFFF'), ('gree', '#43A047'), ('green', '#43A047'), ('gray', '#9E9E9E'), ('grey', '#9E9E9E'),
             ('golden', '#C9A227'), ('gold', '#C9A227'), ('skyblue', '#4FC3F7'), ('blue', '#1E88E5'),
             ('orange', '#FB8C00'), ('purple', '#8E24AA'), ('yellow', '#FDD835'), ('hint', '#999999'),
             ('title', '#333333'), ('text', '#333333'), ('primary', '#FC5E2D'), ('selected', '#FC5E2D'), ('bg', '#F5F5F5')]
    for k, c in named:
        if k in n:
            return c
    h = zlib.crc32(name.encode()) & 0xffffff
    r, g, b = (h >> 16) & 0xff, (h >> 8) & 0xff, h & 0xff
    return '#%02X%02X%02X' % (64 + r // 2, 64 + g // 2, 64 + b // 2)


def rgb(c):
    c = c.lstrip('#')[-6:]
    return [int(c[i:i + 2], 16) for i in (0, 2, 4)]


def append_values(fname, entries):
    """Adds entries (xml lines) before </resources> of res/values/fname, creating it if need be."""
    if not entries:
        return
    p = os.path.join(RES, 'values', fname)
    if os.path.exists(p):
        t = read(p)
        i = t.rindex('</resources>')
        t = t[:i] + ''.join('    %s\n' % e for e in entries) + t[i:]
    else:
        t = '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + ''.join('    %s\n' % e for e in entries) + '</resources>\n'
    with open(p, 'w', encoding='utf-8') as f:
        f.write(t)


def main():
    units = load_units()
    for u in units.values():
        UNITS_BY_NAME[u.name].append(u)
        UNITS_BY_FQ[u.pkg + '.' + u.name] = u
    collect(units)
    # every R.<type>.<name> the code names
    refs = defaultdict(set)
    for u in units.values():
        for m in re.finditer(RPFX + r'(\w+)\.(\w+)', u.text + u.binding):
            t = m.group(1)
            t = 'id' if t in ('ViewIds', 'ResourceIds', 'ViewId') else t
            refs[t].add(m.group(2))
    have, lib = existing_names()
    os.makedirs(os.path.join(RES, 'values'), exist_ok=True)
    # layouts
    os.makedirs(os.path.join(RES, 'layout'), exist_ok=True)
    made = 0
    for L in sorted(refs['layout']):
        if ('layout', L) in have or ('layout', L) in lib:
            p = os.path.join(RES, 'layout', L + '.xml')
            if os.path.exists(p):   # an existing layout is only checked: which views the code reaches are missing
                there = set(re.findall(r'android:id="@(?:\+id|\w+)/(\w+)"', read(p)))
                for vid, v in lay(L).views.items():
                    if vid not in there and (v.get('idref') or '/').split('/')[1] not in there and v['new']:
                        print('%s.xml lacks a view with id %s' % (L, vid))
            continue
        write_layout(L, lay(L), os.path.join(RES, 'layout', L + '.xml'))
        made += 1
    have, lib = existing_names()
    # ids no layout holds, and ids pinned by number
    ids = sorted(i for i in refs['id'] if ('id', i) not in have and ('id', i) not in lib)
    append_values('ids.xml', ['<item name="%s" type="id" />' % i for i in ids])
    pub = os.path.join(RES, 'values', 'public.xml')
    pinned = [(n, v) for n, v in sorted(PINNED.items(), key=lambda x: x[1])
              if not (os.path.exists(pub) and ('name="%s"' % n) in read(pub))]
    idsx = os.path.join(RES, 'values', 'ids.xml')
    for n, v in pinned:   # aapt wants a public id defined in values, not only by a layout's @+id
        if not (os.path.exists(idsx) and ('name="%s"' % n) in read(idsx)):
            append_values('ids.xml', ['<item name="%s" type="id" />' % n])
    append_values('public.xml', ['<public type="id" name="%s" id="0x%08x" />' % (n, v) for n, v in pinned])
    need = lambda t, n: (t, n) not in have and (t, n) not in lib
    # strings
    append_values('strings.xml', ['<string name="%s">%s</string>' % (n, esc(STRINGS.get(n, word_for(n))))
                                  for n in sorted(refs['string']) if need('string', n)])
    append_values('colors.xml', ['<color name="%s">%s</color>' % (n, color_for(n)) for n in sorted(refs['color'] | {'colorPrimary'})
                                 if need('color', n) or (n == 'colorPrimary' and ('color', n) not in have)])
    append_values('dimens.xml', ['<dimen name="%s">%s</dimen>' % (n, DIMENS.get(n, '48dp')) for n in sorted(refs['dimen']) if need('dimen', n)])
    append_values('styles.xml', [STYLES.get(n, '<style name="%s" />' % n)
                                 for n in sorted(refs['style'] | {'AppTheme'}) if need('style', n)])
    for t in ('array', 'integer', 'bool'):
        append_values(t + 's.xml', ['<%s name="%s">%s</%s>' % ({'array': 'string-array'}.get(t, t), n,
                                    {'array': '<item>全部</item>', 'integer': '1', 'bool': 'false'}[t], {'array': 'string-array'}.get(t, t))
                                    for n in sorted(refs[t]) if need(t, n)])
    # anims
    if refs['anim']:
        os.makedirs(os.path.join(RES, 'anim'), exist_ok=True)
    for n in sorted(refs['anim']):
        if need('anim', n):
            with open(os.path.join(RES, 'anim', n + '.xml'), 'w', encoding='utf-8') as f:
                f.write(ANIMS.get(n, ANIMS['_default']))
    # drawables: a shape, or a selector where a state tells things apart
    if refs['drawable']:
        os.makedirs(os.path.join(RES, 'drawable'), exist_ok=True)
    for n in sorted(refs['drawable']):
        if need('drawable', n) and n in PNG_DRAWABLES:
            png(os.path.join(RES, 'drawable', n + '.png'), rgb(PNG_DRAWABLES[n]))
        elif need('drawable', n):
            with open(os.path.join(RES, 'drawable', n + '.xml'), 'w', encoding='utf-8') as f:
                f.write(DRAWABLES.get(n) or shape(color_for(n), 'radius' in n or 'btn' in n or 'bg' in n,
                                                    'oval' if ('circle' in n or 'round' in n or 'point' in n) else 'rectangle'))
    # mipmaps: small solid PNGs
    if refs['mipmap']:
        os.makedirs(os.path.join(RES, 'mipmap'), exist_ok=True)
    for n in sorted(refs['mipmap']):
        if need('mipmap', n):
            png(os.path.join(RES, 'mipmap', n + '.png'), rgb(color_for(n)))
    print('layouts written: %d' % made)
    if os.environ.get('GEN_DEBUG'):
        for L, info in sorted(LAYOUTS.items()):
            print('%s%s <- %s' % (L, ' [page]' if info.page else '', ', '.join(sorted(os.path.basename(x) for x in info.users))))
            print('    ' + ' '.join('%s:%s%s' % (k, short(v.get('type', '?')), '*' if v['click'] else '') for k, v in info.views.items()))


def shape(color, rounded, kind='rectangle'):
    r = '\n    <corners android:radius="4dp" />' if rounded and kind == 'rectangle' else ''
    return ('<?xml version="1.0" encoding="utf-8"?>\n<shape xmlns:android="%s"\n    android:shape="%s">\n'
            '    <solid android:color="%s" />%s\n</shape>\n') % (ANDROID, kind, color, r)


def selector(on, off, state='android:state_selected'):
    return ('<?xml version="1.0" encoding="utf-8"?>\n<selector xmlns:android="%s">\n'
            '    <item %s="true">\n        <shape>\n            <solid android:color="%s" />\n            <corners android:radius="4dp" />\n        </shape>\n    </item>\n'
            '    <item>\n        <shape>\n            <solid android:color="%s" />\n            <corners android:radius="4dp" />\n        </shape>\n    </item>\n</selector>\n') % (ANDROID, state, on, off)


# states the code switches between get colours that tell them apart
NAMED_COLORS = {
    'flowlayout_category_bg': '#FC5E2D', 'flowlayout_category_ordinary_bg': '#EEEEEE',
    'write_off_bg': '#FC5E2D', 'write_off_ordinary_bg': '#EEEEEE',
    'basic_head_shape_bg': '#FC5E2D', 'extension_head_shape_bg': '#8E24AA',
    'change_time_btn': '#FC5E2D', 'closing_appoint_btn': '#FC5E2D', 'circle_text_selected_shape': '#FC5E2D',
    'act_bottom_view_bg': '#FFF3E0', 'round_indicator_bg': '#FFFFFF', 'category_bg': '#F5F5F5',
    'go_back_current_loaction': '#FFFFFF', 'is_current_location': '#1E88E5',
    'type_arr_0': '#9E9E9E', 'type_arr_1': '#FC5E2D', 'type_arr_2': '#1E88E5',
    'shen_he_icon': '#FB8C00', 'bohui_icon': '#E53935',
}
STRINGS = {
    'add_bank_hint': '银行卡号应为%1$s位数字', 'add_dishes': '添加菜品', 'business_data': '营业数据',
    'business_data_order_voucher': '订单数 %1$s　核销券数 %2$s', 'choose_business_category': '选择经营类目',
    'data_record': '数据记录', 'exit_message': '再按一次退出程序', 'export_excel': '导出Excel', 'merchant_entry': '商家入驻',
    'more': '查看更多', 'more_loading': '加载中…', 'no_data': '暂无数据', 'no_more': '没有更多了', 'no_result': '没有找到结果',
    'password_hint': '请输入密码', 'preferential_promotion': '优惠推广', 'service_fee_tips': '服务费 %1$s 元',
    'store_data': '门店数据', 'validatecode_hint': '请输入验证码', 'voucher_code_verification': '券码核销',
    'xiang_qi_coupon': '享七优惠券',
}
DIMENS = {'common_navigator_height': '48dp', 'grid_expected_size': '90dp', 'image_height': '80dp', 'image_width': '80dp'}
_ANIM_STYLE = ('<style name="%s">\n        <item name="android:windowEnterAnimation">@android:anim/fade_in</item>\n'
               '        <item name="android:windowExitAnimation">@android:anim/fade_out</item>\n    </style>')
_DIALOG = ('<style name="%s" parent="Theme.AppCompat.Light.Dialog">\n        <item name="windowNoTitle">true</item>\n'
           '        <item name="android:windowBackground">@android:color/transparent</item>\n    </style>')
STYLES = {
    'AppTheme': '<style name="AppTheme" parent="Theme.AppCompat.Light.NoActionBar">\n'
                '        <item name="colorPrimary">@color/colorPrimary</item>\n'
                '        <item name="colorPrimaryDark">@color/colorPrimary</item>\n'
                '        <item name="colorAccent">@color/colorPrimary</item>\n'
                '        <item name="android:textColorPrimary">#333333</item>\n'
                '        <item name="android:textColorSecondary">#666666</item>\n'
                '        <item name="android:textColor">#333333</item>\n'
                '        <item name="android:windowBackground">@android:color/white</item>\n    </style>',
    'Basic_default_dialog_animate': _ANIM_STYLE % 'Basic_default_dialog_animate',
    'BasicBottomDialog': _ANIM_STYLE % 'BasicBottomDialog',
    'picker_view_slide_anim': _ANIM_STYLE % 'picker_view_slide_anim',
    'Loading_Dialog': _DIALOG % 'Loading_Dialog', 'progress_dialog': _DIALOG % 'progress_dialog',
    'myDialog': '<style name="myDialog" parent="Theme.AppCompat.Light.Dialog" />',
    'MyMatisse_Dracula': '<style name="MyMatisse_Dracula" parent="Theme.AppCompat.NoActionBar" />',
}
_SEL_ICON = ('<?xml version="1.0" encoding="utf-8"?>\n<selector xmlns:android="%s">\n'
             '    <item android:state_selected="true">\n        <shape android:shape="oval">\n'
             '            <solid android:color="%%s" />\n            <size android:width="24dp" android:height="24dp" />\n'
             '        </shape>\n    </item>\n    <item>\n        <shape android:shape="oval">\n'
             '            <solid android:color="#B0B0B0" />\n            <size android:width="24dp" android:height="24dp" />\n'
             '        </shape>\n    </item>\n</selector>\n') % ANDROID
DRAWABLES = {
    'tab_selected_home': _SEL_ICON % '#FC5E2D', 'tab_selected_order': _SEL_ICON % '#1E88E5',
    'tab_selected_discovery': _SEL_ICON % '#43A047', 'tab_selected_car_discovery': _SEL_ICON % '#00897B',
    'tab_selected_extensionqr': _SEL_ICON % '#8E24AA', 'tab_selected_mine': _SEL_ICON % '#F4511E',
    'selector_key_del': ('<?xml version="1.0" encoding="utf-8"?>\n<selector xmlns:android="%s">\n'
                         '    <item android:state_pressed="true" android:drawable="@android:color/darker_gray" />\n'
                         '    <item android:drawable="@android:color/white" />\n</selector>\n') % ANDROID,
}
# drawables the code hands to bitmap decoders or image views: solid PNGs
PNG_DRAWABLES = {'purple_pin': '#8E24AA', 'gps_point': '#1E88E5', 'image_null_gray': '#BDBDBD', 'image_render_bg': '#E0E0E0'}
ANIMS = {'_default': '<?xml version="1.0" encoding="utf-8"?>\n<alpha xmlns:android="%s"\n    android:duration="200"\n'
                     '    android:fromAlpha="0.0"\n    android:toAlpha="1.0" />\n' % ANDROID}
_ROT = ('<?xml version="1.0" encoding="utf-8"?>\n<rotate xmlns:android="%s"\n    android:duration="%%d"\n'
        '    android:fromDegrees="%%d"\n    android:toDegrees="%%d"\n    android:pivotX="50%%%%"\n    android:pivotY="50%%%%"\n'
        '    android:fillAfter="true"%%s />\n') % ANDROID
ANIMS['progress_anim'] = _ROT % (1000, 0, 360, '\n    android:repeatCount="infinite"\n    android:interpolator="@android:anim/linear_interpolator"')
ANIMS['rotate_up'] = _ROT % (200, 0, 180, '')
ANIMS['rotate_down'] = _ROT % (200, 180, 360, '')

if __name__ == '__main__':
    main()
