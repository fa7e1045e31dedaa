#!/usr/bin/env python3
"""The Android part of the Maven build (no Android Gradle plugin here).

Run by exec-maven-plugin in generate-sources, from the project root:
- prepare <source folders>: unpacks each AAR's classes.jar and libs/*.jar into target/classes
  (test-only AARs into target/test-classes), so kotlinc, javac and Surefire see them; copies the
  sources into target/kapt-src without the checked-in Dagger/Hilt output, which the annotation
  processors would otherwise try to write again;
- dedupe: drops each processor output that a checked-in file already holds.
"""
import glob, io, os, re, shutil, sys, zipfile

TARGET = 'target'
SRC = 'src/main/java'
GENERATED = re.compile(r'(Factory|_MembersInjector|_GeneratedInjector|_HiltComponents|_ComponentTreeDeps)\.java$|_HiltModules')
KAPT_OUT = os.path.join(TARGET, 'generated-sources/kapt/compile')


def unpack_jar(data, dest):
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for name in jar.namelist():
            if name.endswith(('/', '.SF', '.RSA', '.DSA', 'MANIFEST.MF')):
                continue
            path = os.path.join(dest, name)
            if os.path.exists(path):
                continue
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, 'wb') as f:
                f.write(jar.read(name))


def unpack_aars():
    main = {os.path.basename(p) for p in glob.glob(os.path.join(TARGET, 'aars/main/*.aar'))}
    for folder, dest in (('main', 'classes'), ('test', 'test-classes')):
        dest = os.path.join(TARGET, dest)
        stamp = os.path.join(TARGET, 'aars', folder + '.unpacked')
        aars = sorted(glob.glob(os.path.join(TARGET, 'aars', folder, '*.aar')))
        if folder == 'test':
            aars = [a for a in aars if os.path.basename(a) not in main]
        if os.path.exists(stamp) and open(stamp).read() == '\n'.join(aars):
            continue
        for aar in aars:
            with zipfile.ZipFile(aar) as z:
                for name in z.namelist():
                    if name == 'classes.jar' or name.startswith('libs/') and name.endswith('.jar'):
                        unpack_jar(z.read(name), dest)
        with open(stamp, 'w') as f:
            f.write('\n'.join(aars))


def kapt_sources(folders):
    dest = os.path.join(TARGET, 'kapt-src')
    shutil.rmtree(dest, ignore_errors=True)
    for folder in folders:
        files = [folder] if os.path.isfile(folder) else glob.glob(os.path.join(folder, '**/*.*'), recursive=True)
        for path in files:
            if path.endswith(('.kt', '.java')) and not GENERATED.search(os.path.basename(path)):
                out = os.path.join(dest, os.path.relpath(path, SRC))
                os.makedirs(os.path.dirname(out), exist_ok=True)
                shutil.copyfile(path, out)


def dedupe():
    for path in glob.glob(os.path.join(KAPT_OUT, '**/*.java'), recursive=True):
        if os.path.exists(os.path.join(SRC, os.path.relpath(path, KAPT_OUT))):
            os.remove(path)


if __name__ == '__main__':
    if sys.argv[1] == 'prepare':
        # javac's incremental state gets confused by the regenerated processor output: compile whole
        shutil.rmtree(os.path.join(TARGET, 'maven-status'), ignore_errors=True)
        unpack_aars()
        kapt_sources(sys.argv[2:])
    else:
        dedupe()
