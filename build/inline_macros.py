"""aapt2 from Debian (Android 10) does not know <macro> resources: replace each @macro/name
reference under a res folder by the macro's value and drop the <macro> elements."""
import os, re, sys

res = sys.argv[1]
macro = re.compile(r'\s*<macro name="([^"]+)">([^<]*)</macro>')
values = {}
files = [os.path.join(d, f) for d, _, fs in os.walk(res) for f in fs if f.endswith('.xml')]
for path in files:
    with open(path, encoding='utf-8') as f:
        text = f.read()
    if '<macro' in text:
        values.update(macro.findall(text))
if values:
    for path in files:
        with open(path, encoding='utf-8') as f:
            text = f.read()
        if '<macro' in text or '@macro/' in text:
            text = macro.sub('', text)
            text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: values[m.group(1)], text)
            with open(path, 'w', encoding='utf-8') as f:
                f.write(text)
