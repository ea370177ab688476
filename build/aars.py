#!/usr/bin/env python3
"""Puts the classes of the AARs that Maven copied into <aar dir> into <classes dir> (Maven puts no AAR on a
class path). usage: aars.py <aar dir> <classes dir> [<aar> <jar>]: with the last two, only that AAR's
classes.jar is written out as <jar>."""
import io, os, sys, zipfile

src, dest = sys.argv[1], sys.argv[2]
if len(sys.argv) > 3:
    with zipfile.ZipFile(os.path.join(src, sys.argv[3])) as aar, open(sys.argv[4], 'wb') as out:
        out.write(aar.read('classes.jar'))
    sys.exit()
for name in sorted(os.listdir(src)):
    if name.endswith('.aar'):
        with zipfile.ZipFile(os.path.join(src, name)) as aar:
            if 'classes.jar' in aar.namelist():
                with zipfile.ZipFile(io.BytesIO(aar.read('classes.jar'))) as jar:
                    jar.extractall(dest, [n for n in jar.namelist() if not n.startswith('META-INF')])
