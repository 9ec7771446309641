package top.bienvenido.mundo.manifest;

import core.BaseStubProvider;

public final class MundoProvider$Companion$STUB12 extends BaseStubProvider {}
