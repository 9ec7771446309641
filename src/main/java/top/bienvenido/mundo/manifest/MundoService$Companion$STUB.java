package top.bienvenido.mundo.manifest;

import core.BaseStubService;

public final class MundoService$Companion$STUB extends BaseStubService {}
