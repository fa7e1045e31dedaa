#!/usr/bin/env python3
"""The Android part of the Maven build (no Android Gradle plugin here).

Run by exec-maven-plugin in generate-sources, from the project root:
- prepare <source folders>: unpacks each AAR's classes.jar and libs/*.jar into target/classes
  (test-only AARs into target/test-classes), so kotlinc, javac and Surefire see them; builds the
  resources (resources.py); copies the sources into target/kapt-src without the checked-in
  Dagger/Hilt output, which the annotation processors would otherwise try to write again;
- stash: sets Dagger's kapt output apart before Hilt's kapt run;
- dedupe: drops each processor output that a checked-in file already holds, and sets the
  component's sources apart in target/component-src.
"""
import glob, io, os, re, shutil, subprocess, sys, zipfile

TARGET = 'target'
SRC = 'src/main/java'
GENERATED = re.compile(r'(Factory|_MembersInjector|_GeneratedInjector|_HiltComponents|_ComponentTreeDeps)\.java$')
KAPT_OUT = os.path.join(TARGET, 'generated-sources/kapt/compile')
DAGGER_OUT = os.path.join(TARGET, 'generated-sources/dagger')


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
        for path in glob.glob(os.path.join(folder, '**/*.*'), recursive=True):
            if path.endswith(('.kt', '.java')) and not GENERATED.search(os.path.basename(path)):
                out = os.path.join(dest, os.path.relpath(path, folder))
                os.makedirs(os.path.dirname(out), exist_ok=True)
                shutil.copyfile(path, out)


ENTRY_POINT = re.compile(r'@(?:AndroidEntryPoint|HiltAndroidApp)\((\w+)::class\)\s*(?:@[^\n]*\s*)*class (\w+)')
PLACEHOLDERS = os.path.join(TARGET, 'hilt-placeholders')


def fqn(name, source, package):
    imported = re.search(r'^import ([\w.]+\.%s)$' % name, source, re.M)
    return imported.group(1) if imported else '%s.%s' % (package, name)


def hilt_placeholders():
    """kapt resolves each @AndroidEntryPoint class against its Hilt_X base before Hilt has written
    it: stand-in Hilt_X classes extending the named base go on kapt's class path (target/classes)
    and are removed once Hilt has run. A base of our own must be a Java class, which javac finds in
    the sources."""
    stubs = []
    for path in glob.glob(os.path.join(TARGET, 'kapt-src/**/*.kt'), recursive=True):
        text = open(path).read()
        package = re.search(r'^package ([\w.]+)', text, re.M).group(1)
        for base, name in ENTRY_POINT.findall(text):
            stub = os.path.join(PLACEHOLDERS, package.replace('.', '/'), 'Hilt_%s.java' % name)
            os.makedirs(os.path.dirname(stub), exist_ok=True)
            with open(stub, 'w') as f:
                f.write('package %s;\npublic abstract class Hilt_%s extends %s {}\n' % (package, name, fqn(base, text, package)))
            stubs.append(stub)
    classes = os.path.join(PLACEHOLDERS, 'classes')
    classpath = open(os.path.join(TARGET, 'classpath.txt')).read().strip()
    if subprocess.run(['javac', '-nowarn', '-d', classes, '-sourcepath', SRC,
                       '-cp', os.path.join(TARGET, 'classes') + os.pathsep + classpath] + stubs).returncode:
        sys.exit('javac failed on the Hilt_ stand-ins')
    for path in glob.glob(os.path.join(classes, '**/*.class'), recursive=True):
        if not os.path.relpath(path, classes).startswith(('tv/elvitix/app/R', 'tv/bellario/utils/R')):
            out = os.path.join(TARGET, 'classes', os.path.relpath(path, classes))
            os.makedirs(os.path.dirname(out), exist_ok=True)
            shutil.copyfile(path, out)


def dedupe():
    for path in glob.glob(os.path.join(PLACEHOLDERS, 'classes/**/Hilt_*.class'), recursive=True):
        placeholder = os.path.join(TARGET, 'classes', os.path.relpath(path, os.path.join(PLACEHOLDERS, 'classes')))
        if os.path.exists(placeholder):
            os.remove(placeholder)
    for out in (KAPT_OUT, DAGGER_OUT):
        for path in glob.glob(os.path.join(out, '**/*.java'), recursive=True):
            if os.path.exists(os.path.join(SRC, os.path.relpath(path, out))):
                os.remove(path)
    # Dagger builds the component from the checked-in MyApplication_HiltComponents once the rest
    # is compiled; Hilt_MyApplication, which names the generated component, is compiled with it.
    dest = os.path.join(TARGET, 'component-src/tv/elvitix/app')
    os.makedirs(dest, exist_ok=True)
    for path in (os.path.join(SRC, 'tv/elvitix/app/MyApplication_HiltComponents.java'),
                 os.path.join(KAPT_OUT, 'tv/elvitix/app/Hilt_MyApplication.java')):
        if os.path.exists(path):
            shutil.copyfile(path, os.path.join(dest, os.path.basename(path)))


if __name__ == '__main__':
    if sys.argv[1] == 'prepare':
        # javac's incremental state gets confused by the regenerated processor output: compile whole
        shutil.rmtree(os.path.join(TARGET, 'maven-status'), ignore_errors=True)
        unpack_aars()
        import resources
        resources.build()
        kapt_sources(sys.argv[2:])
        hilt_placeholders()
    elif sys.argv[1] == 'stash':
        # the second kapt run (Hilt) starts from an empty output folder: keep Dagger's output apart
        shutil.rmtree(DAGGER_OUT, ignore_errors=True)
        if os.path.exists(KAPT_OUT):
            shutil.move(KAPT_OUT, DAGGER_OUT)
    else:
        dedupe()
