package top.bienvenido.mundo.manifest;

import core.BaseStubProvider;

public final class MundoProvider$Companion$STUB11 extends BaseStubProvider {}
