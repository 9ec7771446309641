package top.bienvenido.mundo.manifest;

import core.BaseStubProvider;

public final class MundoProvider$Companion$STUB1 extends BaseStubProvider {}
