package top.bienvenido.mundo.manifest;

import core.BaseStubProvider;

public final class MundoProvider$Companion$STUB7 extends BaseStubProvider {}
