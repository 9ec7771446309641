package top.bienvenido.mundo.manifest;

import core.BaseStubActivity;

/**
 * Adds nothing to BaseStubActivity; only its distinct class name differs.
 */
@SuppressWarnings("all")
public final class MundoActivity$Companion$STUB16 extends BaseStubActivity {
}
