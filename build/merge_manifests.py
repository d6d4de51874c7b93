"""A small manifest merger: the app's manifest plus the <application> components, permissions and
queries of each unpacked AAR (folders under the second argument). Components with the same name
are joined, their meta-data united (Firebase finds its registrars that way)."""
import os, sys, xml.dom.minidom as minidom

A = 'http://schemas.android.com/apk/res/android'
app_path, aar_root, out_path = sys.argv[1:4]
doc = minidom.parse(app_path)
root = doc.documentElement
package = root.getAttribute('package')
app = root.getElementsByTagName('application')[0]
if not root.hasAttribute('xmlns:tools'):
    root.setAttribute('xmlns:tools', 'http://schemas.android.com/tools')


def name_of(node):
    return node.getAttribute('android:name')


def children(node, tag=None):
    return [c for c in node.childNodes if c.nodeType == c.ELEMENT_NODE and (tag is None or c.tagName == tag)]


components = {name_of(c): c for c in children(app)}
top_level = {(c.tagName, name_of(c)) for c in children(root)}
for folder in sorted(os.listdir(aar_root)):
    path = os.path.join(aar_root, folder, 'AndroidManifest.xml')
    if not os.path.exists(path):
        continue
    with open(path, encoding='utf-8') as f:
        text = f.read().replace('${applicationId}', package)
    lib = minidom.parseString(text).documentElement
    for node in children(lib):
        if node.tagName in ('uses-permission', 'permission') and (node.tagName, name_of(node)) not in top_level:
            top_level.add((node.tagName, name_of(node)))
            root.insertBefore(doc.importNode(node, True), app)
    for lib_app in children(lib, 'application'):
        for node in children(lib_app):
            name = name_of(node)
            if name in components:
                have = {name_of(m) for m in children(components[name], 'meta-data')}
                for meta in children(node, 'meta-data'):
                    if name_of(meta) not in have:
                        components[name].appendChild(doc.importNode(meta, True))
            else:
                components[name] = app.appendChild(doc.importNode(node, True))
with open(out_path, 'w', encoding='utf-8') as f:
    f.write(doc.toxml())
