package top.bienvenido.mundo.manifest;

import core.BaseStubProvider;

public final class MundoProvider$Companion$STUB18 extends BaseStubProvider {}
